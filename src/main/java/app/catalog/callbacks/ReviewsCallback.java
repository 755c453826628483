/*
 * Loads a record's reviews into a list held by the callback and passes that list to the view.
 * Errors go to the view under the REVIEW action.
 */
package app.catalog.callbacks;

import java.util.ArrayList;
import java.util.List;

import app.catalog.RecordAction;
import app.catalog.RecordView;
import velvitro.reader.record.model.network.response.ReviewPostResult;

public class ReviewsCallback extends rx.SingleSubscriber<List<ReviewPostResult>> {
    private RecordView view;
    private List<ReviewPostResult> reviews = new ArrayList<>();

    public ReviewsCallback(RecordView view) {
        this.view = view;
    }

    @Override public void onError(Throwable throwable) {
        String detail = throwable.getLocalizedMessage();
        view.showRecordAction(detail, RecordAction.REVIEW);
    }

    @Override public void onSuccess(List<ReviewPostResult> reviewsList) {
        // Clearing first means a repeated success replaces the earlier reviews instead of
        // appending to them. The view receives this same list object each time.
        reviews.clear();
        reviews.addAll(reviewsList);
        view.showActions(reviews);
    }
}
