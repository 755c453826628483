package app.modules.review.data;

import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.response.ReviewPostResult;

/** Answers of the {@link ReviewRepository} calls. */
public interface ReviewContract {
    /** A comment was posted or voted: the comment as it now stands. */
    void onCommentCreated(ReviewPostResult result);

    /**
     * The rating was saved: the record as the server now returns it.
     */
    void onRatingPosted(RecordDetail recordDetail);

    /** A comment was removed. */
    void onCommentSaved(ReviewPostResult result);

    /** Removing a comment failed. */
    void onError(Throwable throwable);

    /** Posting or voting a comment failed. */
    void onLoadError(String reason);

    /** The rating could not be saved: the record's ratings have to be asked again. */
    void onReloadRequested();
}
