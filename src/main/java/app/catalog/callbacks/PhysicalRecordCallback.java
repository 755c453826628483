/*
 * Passes loaded physical-copy data to the view's ratings display on success. On failure it sends
 * the exception's plain, not localized, message to the view under the PHYSICAL action.
 */
package app.catalog.callbacks;

import app.catalog.RecordAction;
import app.catalog.RecordView;
import velvitro.reader.record.model.network.response.PhysicalData;

public class PhysicalRecordCallback extends rx.SingleSubscriber<PhysicalData> {
    private RecordView view;

    public PhysicalRecordCallback(RecordView view) {
        this.view = view;
    }

    @Override public void onError(Throwable throwable) {
        view.showRecordAction(throwable.getMessage(), RecordAction.PHYSICAL);
    }

    @Override public void onSuccess(PhysicalData physicalData) {
        view.showRatings(physicalData);
    }
}
