/*
 * Callbacks a review presenter uses to report results and loading state to a screen;
 * AddReviewActivity acts on rating saved, review sent, pending approval, error and loading, and
 * leaves the rest empty.
 */
package velvitro.reader.review.view;

import java.util.List;

import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.response.Review;

public interface ReviewView {

    void onReviewSent(Review comment);

    void onReviewDeleteFailed();

    void onReviewVoted(Review comment);

    void onReviewsLoaded(List<Review> comments);

    void onVoteFailed(String isbn, boolean isPositive);

    void onReviewsEmpty();

    void onReviewsUnavailable();

    void onRatingSaved(RecordDetail recordRating);

    void showLoading();

    void hideLoading();

    void onReviewError();

    void onReviewPendingApproval();
}
