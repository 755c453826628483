/*
 * On success, hands the preview URL from the response to the view as a message. On failure, sends
 * the localized error text to the view under the PREVIEW action, as the other record callbacks do.
 */
package app.catalog.callbacks;

import app.catalog.RecordAction;
import app.catalog.RecordView;
import velvitro.reader.record.model.network.response.PreviewData;

public class PreviewCallback extends rx.SingleSubscriber<PreviewData> {
    private RecordView view;

    public PreviewCallback(RecordView view) {
        this.view = view;
    }

    @Override public void onError(Throwable throwable) {
        String detail = throwable.getLocalizedMessage();
        view.showRecordAction(detail, RecordAction.PREVIEW);
    }

    @Override public void onSuccess(PreviewData previewData) {
        String url = previewData.getUrl();
        view.showMessage(url);
    }
}
