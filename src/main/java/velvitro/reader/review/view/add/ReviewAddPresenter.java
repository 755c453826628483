package velvitro.reader.review.view.add;

import android.app.Activity;
import android.content.Intent;

import app.core.record.domain.model.RecordItem;
import velvitro.reader.review.view.AddReviewActivity;

/** Opens the screen to rate and review a record; its result (the new rating) comes back to the calling activity. */
public class ReviewAddPresenter {

    /**
     * The calling activity matches this code in onActivityResult to pick up the new rating.
     */
    public static final int REQUEST_ADD_REVIEW = 4021;

    private final Activity activity;
    private final RecordItem record;

    public ReviewAddPresenter(Activity activity, RecordItem record) {
        this.activity = activity;
        this.record = record;
    }

    public void start() {
        // Does nothing when either the activity or the record is missing.
        if (activity != null && record != null) {
            activity.startActivityForResult(new Intent(activity, AddReviewActivity.class).putExtra("RECORD_REVIEW", record),
                    REQUEST_ADD_REVIEW);
        }
    }
}
