/*
 * Fetches the ranking for the stored user, keeps the response for getRankingResponse, and reports
 * two places, each as position, total users and score: monthly figures through showPointsTotals
 * and all-time figures through showPointsBreakdown. slotOf finds the user's slot in a scope, and
 * total reads a scope's user count.
 */
package lib.app.gamification.presenter;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.gamification.model.network.GamificationServiceFactory;
import velvitro.reader.gamification.model.network.dto.RankingResponse;
import velvitro.reader.gamification.model.network.dto.RankingScope;
import velvitro.reader.gamification.model.network.dto.RankingSlot;
import velvitro.reader.gamification.view.RankingPointsUpdateView;
import velvitro.reader.utils.PreferenceStore;

/** The patron's place, among all users of the platform, this month and of all time. */
public class RankingPresenter {

    private final RankingPointsUpdateView view;
    /**
     * Null until the first successful load; each later load replaces it.
     */
    private RankingResponse rankingResponse;

    public RankingPresenter(RankingPointsUpdateView view) {
        this.view = view;
    }

    public RankingResponse getRankingResponse() {
        return rankingResponse;
    }

    public void loadRanking() {
        String userId = PreferenceStore.getInstance().getUserId();
        new GamificationServiceFactory().createService().getRanking(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RankingResponse>() {
                    @Override
                    public void onSuccess(RankingResponse response) {
                        rankingResponse = response;
                        RankingSlot month = slotOf(response.getPlatformMonth(), userId);
                        RankingSlot global = slotOf(response.getPlatformAlltime(), userId);
                        view.showPointsTotals(month.getPosition(), total(response.getPlatformMonth()), month.getScore());
                        view.showPointsBreakdown(global.getPosition(), total(response.getPlatformAlltime()), global.getScore());
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.showError(error.getMessage());
                    }
                });
    }

    private static int total(RankingScope scope) {
        // A missing scope counts as zero users.
        return scope == null ? 0 : scope.getTotalUsers();
    }

    /**
     * When the scope is missing, has no slots, or lacks the user, a new RankingSlot built from the
     * user id alone is returned, so the view always gets a slot; its position and score are
     * whatever that constructor sets.
     */
    private static RankingSlot slotOf(RankingScope scope, String userId) {
        if (scope != null && scope.getSlots() != null) {
            for (RankingSlot slot : scope.getSlots()) {
                if (userId.equals(slot.getUser())) {
                    return slot;
                }
            }
        }
        return new RankingSlot(userId);
    }
}
