/*
 * Sends comment, vote, rating and deletion requests to the review service. Each runs on the IO
 * scheduler, and its answer reaches the given ReviewContract on the main thread. Votes, ratings
 * and deletions take the patron id from PreferenceStore, not from the caller. Each kind of request
 * reports failure through a different contract method: posting and voting through onLoadError with
 * a message, rating through onReloadRequested, and deleting through onError with the throwable.
 */
package app.modules.review.data;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.review.model.network.ReviewServices;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

/** Comments, votes and ratings of records on the library server. */
public class ReviewRepository {

    private ReviewServices service() {
        // A new service object is created from the shared Retrofit instance on every call instead
        // of being kept.
        return ApiClient.getInstance().getRetrofit().create(ReviewServices.class);
    }

    public void postComment(String recordId, String userId, String text, ReviewContract contract) {
        service().postComment(recordId, userId, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contract::onCommentCreated, error -> contract.onLoadError(error.getLocalizedMessage()));
    }

    /** Rates a record: the server keeps one rating per patron, so it is posted with the patron's id (the name is not sent). */
    public void postRating(String recordId, String userName, boolean anonymous, int rate, ReviewContract contract) {
        // A failed rating carries no message; the contract is only asked to request the record's
        // ratings again.
        service().postRecordRating(recordId, PreferenceStore.getInstance().getUserId(), rate, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contract::onRatingPosted, error -> contract.onReloadRequested());
    }

    public void voteComment(String recordId, String commentId, boolean liking, ReviewContract contract) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", PreferenceStore.getInstance().getUserId());
        // The vote goes as the text "true" or "false", produced by String.valueOf.
        params.put("vote", String.valueOf(liking));
        service().postVote(recordId, commentId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contract::onCommentCreated, error -> contract.onLoadError(error.getLocalizedMessage()));
    }

    public void deleteComment(String commentId, ReviewContract contract) {
        service().deleteComment(commentId, PreferenceStore.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contract::onCommentSaved, contract::onError);
    }
}
