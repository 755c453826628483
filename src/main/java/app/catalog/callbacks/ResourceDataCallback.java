/*
 * Gives the loaded record detail to the view so it can show the external link. On failure it hides
 * the loading indicator first and then shows the error message.
 */
package app.catalog.callbacks;

import app.catalog.RecordView;
import velvitro.reader.record.model.network.response.RecordDetail;

public class ResourceDataCallback extends rx.SingleSubscriber<RecordDetail> {
    private RecordView view;

    public ResourceDataCallback(RecordView view) {
        this.view = view;
    }

    @Override public void onError(Throwable throwable) {
        view.hideLoading();
        view.showMessage(throwable.getLocalizedMessage());
    }

    @Override public void onSuccess(RecordDetail recordDetail) {
        view.showExternalLink(recordDetail);
    }
}
