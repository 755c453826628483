/*
 * Row actions from the review list: voting on a comment and selecting a comment.
 */
package app.review.adapter;

import velvitro.reader.record.model.network.response.Review;

public interface ReviewActionListener {

    void onVoteComment(Review comment, boolean isLiking);
    void onCommentSelected(Review review);

}
