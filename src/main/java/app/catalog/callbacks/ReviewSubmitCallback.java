/*
 * Relays the result of posting a review to a review listener rather than to the record view. The
 * listener gets the posted result on success, or the localized error text on failure.
 */
package app.catalog.callbacks;

import app.catalog.review.view.ReviewListener;
import velvitro.reader.record.model.network.response.ReviewPostResult;

public class ReviewSubmitCallback extends rx.SingleSubscriber<ReviewPostResult> {
    private ReviewListener listener;

    public ReviewSubmitCallback(ReviewListener listener) {
        this.listener = listener;
    }

    @Override public void onError(Throwable throwable) {
        listener.onReviewError(throwable.getLocalizedMessage());
    }

    @Override public void onSuccess(ReviewPostResult reviewPostResult) {
        listener.onReviewPosted(reviewPostResult);
    }
}
