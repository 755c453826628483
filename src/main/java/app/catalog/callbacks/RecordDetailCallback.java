/*
 * Shows availability for a record. On success it keeps the response in a field and gives the view
 * both its availability and the full info object. On failure it only hides the loading indicator
 * and shows no error text.
 */
package app.catalog.callbacks;

import app.catalog.RecordView;
import velvitro.reader.record.model.network.response.AvailabilityInfo;

public class RecordDetailCallback extends rx.SingleSubscriber<AvailabilityInfo> {

    private RecordView view;
    private AvailabilityInfo info;

    public RecordDetailCallback(RecordView view) {
        this.view = view;
    }

    @Override public void onError(Throwable throwable) {
        view.hideLoading();
    }

    @Override public void onSuccess(AvailabilityInfo availabilityInfo) {
        info = availabilityInfo;
        view.showAvailability(info.getAvailability(), info);
    }
}
