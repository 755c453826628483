/*
 * Applies a renewed loan to the stored record and reports the outcome to a RenewalListener. The
 * record is loaded from the DownloadStore when the callback is built, and the response's dates and
 * download URL are written back to it.
 */
package app.library.callback;

import es.velvitro.edutecarm.R;

import app.databinding.library.domain.RenewalListener;
import app.databinding.library.domain.book.DownloadStore;
import app.databinding.library.domain.book.BookRecord;

import rx.SingleSubscriber;

import velvitro.reader.base.view.App;
import velvitro.reader.library.model.network.response.RenewalResponse;
import velvitro.reader.utils.network.exceptions.KRSResponseException;

public class RenewalCallback extends SingleSubscriber<RenewalResponse> {

    private RenewalListener listener;
    private BookRecord item;
    private DownloadStore service;

    public RenewalCallback(String recordId, RenewalListener listener) {
        this.listener = listener;
        this.service = new DownloadStore();
        // Looked up once, before any response arrives; it may be null, which onSuccess treats as a
        // failure.
        this.item = service.getRecord(recordId);
    }

    @Override
    public void onError(Throwable t) {
        // Response exceptions pass their own message; any other error keeps its message only when
        // it equals the renewal error string, and otherwise gets the generic renewal error.
        if (t instanceof KRSResponseException) {
            listener.onRenewalFailed(t.getLocalizedMessage());
        } else {
            if (t.getLocalizedMessage() != null && t.getLocalizedMessage().equals(App.getStringRes(R.string.RENEWAL_KB_ERROR))) {
                listener.onRenewalFailed(t.getLocalizedMessage());
            } else {
                listener.onRenewalFailed(App.getStringRes(R.string.RENEWAL_GENERIC_ERROR));
            }
        }
    }

    @Override
    public void onSuccess(RenewalResponse response) {
        // Start date, end date and download URL are copied onto the record and saved before
        // success is reported.
        if (item != null) {
            item.setEndDate(response.getEndDate());
            item.setStartDate(response.getStartDate());
            item.setDownloadUrl(response.getDownloadUrl());
            service.saveRecord(item);
            listener.onRenewalSuccess(item);
        } else {
            listener.onRenewalFailed(App.getStringRes(R.string.RENEWAL_GENERIC_ERROR));
        }
    }
}
