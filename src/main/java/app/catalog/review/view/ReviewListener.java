/*
 * Callbacks for posting a review: an error message, or the posting result.
 */
package app.catalog.review.view;

import velvitro.reader.record.model.network.response.ReviewPostResult;

public interface ReviewListener {
    void onReviewError(String message);

    void onReviewPosted(ReviewPostResult result);
}
