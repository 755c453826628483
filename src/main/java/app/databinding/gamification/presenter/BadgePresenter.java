/*
 * Loads the patron's badges and shows them as at most two rows, one per non-empty section.
 * loadBadges fetches on an I/O thread and hands the result to showBadges on the main thread.
 * showBadges splits the badges into the won and pending lists and refreshes the adapter, which
 * rebuilds its count and rows from those lists through sections() on every call. Each row's holder
 * gets the whole section list and this presenter, and BadgeAdapter uses progressText for its
 * labels. After detachView the adapter is still refreshed, but the view is no longer called.
 */
package app.databinding.gamification.presenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.core.base.presenter.BasePresenter;
import app.databinding.gamification.domain.badges.BadgeModel;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.gamification.model.network.GamificationServiceFactory;
import velvitro.reader.gamification.model.network.dto.GamificationBadge;
import velvitro.reader.gamification.presenter.adapter.model.BadgeViewHolder;
import velvitro.reader.gamification.view.RankingPointsView;
import velvitro.reader.utils.PreferenceStore;

/** The patron's badges from the gamification service, in two sections: won, and still to earn. */
public class BadgePresenter extends BasePresenter<RankingPointsView> {

    private final List<BadgeModel> won = new ArrayList<>();
    private final List<BadgeModel> pending = new ArrayList<>();
    private final SectionsAdapter adapter = new SectionsAdapter();

    public BadgePresenter(RankingPointsView view) {
        super(view);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Builds the label of an unfinished badge: progress 3 and goal 5 give "3 / 5".
     */
    public String progressText(BadgeModel badge) {
        return badge.getProgress() + " / " + badge.getGoal();
    }

    public void loadBadges() {
        new GamificationServiceFactory().createService().getBadges(PreferenceStore.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<GamificationBadge>>() {
                    @Override
                    public void onSuccess(List<GamificationBadge> badges) {
                        showBadges(badges);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The view may have been detached while the request ran, so only an
                        // attached view is told of the failure.
                        if (isViewAttached()) {
                            view.onRankingEmpty();
                            view.showError(error.getMessage());
                        }
                    }
                });
    }

    private void showBadges(List<GamificationBadge> badges) {
        // Both lists are cleared first, so a reload replaces the previous badges instead of adding
        // to them.
        won.clear();
        pending.clear();
        for (GamificationBadge badge : badges) {
            BadgeModel model = new BadgeModel(badge);
            (model.isWon() ? won : pending).add(model);
        }
        // The adapter is notified before the attachment check, so its rows follow the lists even
        // when no view is attached.
        adapter.notifyDataSetChanged();
        if (!isViewAttached()) {
            return;
        }
        if (badges.isEmpty()) {
            view.onRankingEmpty();
        } else {
            view.hideLoading();
        }
    }

    /**
     * One won and two pending badges give [won, pending] and two rows; only pending badges give
     * [pending] and one row.
     */
    private List<List<BadgeModel>> sections() {
        List<List<BadgeModel>> sections = new ArrayList<>();
        if (!won.isEmpty()) {
            sections.add(won);
        }
        if (!pending.isEmpty()) {
            sections.add(pending);
        }
        return sections;
    }

    private class SectionsAdapter extends RecyclerView.Adapter<BadgeViewHolder> {

        @NonNull
        @Override
        public BadgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BadgeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_badge_section, parent, false), BadgePresenter.this);
        }

        @Override
        public void onBindViewHolder(@NonNull BadgeViewHolder holder, int position) {
            List<BadgeModel> section = sections().get(position);
            // The identity comparison works because sections() adds the very won and pending list
            // objects.
            holder.setTitle(holder.itemView.getContext().getString(section == won
                    ? R.string.GAMIFICATION_BADGES_WON : R.string.GAMIFICATION_BADGES_PENDING));
            holder.setItems(section);
        }

        @Override
        public int getItemCount() {
            return sections().size();
        }
    }
}
