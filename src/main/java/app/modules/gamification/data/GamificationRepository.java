/*
 * Fetches one badge per user id, pairs each badge with its id and delivers the collected list to
 * the callback on the main thread.
 */
package app.modules.gamification.data;

import android.util.Pair;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.gamification.model.network.GamificationService;
import velvitro.reader.gamification.model.network.GamificationServiceFactory;

/** The gamification badge (picture, colour and initials) of each of a set of users. */
public class GamificationRepository {

    private final GamificationService service = new GamificationServiceFactory().createService();

    public void loadBadges(List<String> userIds, BadgesCallback callback) {
        // flatMap may emit the pairs in any order, which is why each badge carries its user id.
        // toList waits for every call, so a single failure gives only onFailure and no partial
        // list, and an empty id list gives onSuccess with an empty list.
        Observable.from(userIds)
                .flatMap(userId -> service.getColorByUser(userId).toObservable().map(badge -> Pair.create(userId, badge)))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, error -> callback.onFailure(error.getMessage()));
    }

    public void getBadges(List<String> userIds, BadgesCallback callback) {
        loadBadges(userIds, callback);
    }
}
