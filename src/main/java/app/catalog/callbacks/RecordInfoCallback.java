/*
 * Forwards a record's availability to the view's state display, always passing false as the second
 * argument. Errors reach the view through showRecordAction under RECORD_INFO.
 */
package app.catalog.callbacks;

import app.catalog.RecordAction;
import app.catalog.RecordView;
import velvitro.reader.record.model.network.response.Availability;

public class RecordInfoCallback extends rx.SingleSubscriber<Availability> {

    private RecordView view;

    public RecordInfoCallback(RecordView view) {
        this.view = view;
    }

    @Override public void onError(Throwable throwable) {
        view.showRecordAction(throwable.getLocalizedMessage(), RecordAction.RECORD_INFO);
    }

    @Override public void onSuccess(Availability availability) {
        view.showRecordState(availability, false);
    }
}
