/*
 * Relays a renewal result straight to a RenewalResponseListener: the response on success, and the
 * error's localized message, which may be null, on failure.
 */
package app.library.callback;

import app.databinding.library.domain.RenewalResponseListener;

import rx.SingleSubscriber;

import velvitro.reader.library.model.network.response.RenewalResponse;

public class ForwardingCallback extends SingleSubscriber<RenewalResponse> {

    private RenewalResponseListener listener;

    public ForwardingCallback(RenewalResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable t) {
        listener.onFailure(t.getLocalizedMessage());
    }

    @Override
    public void onSuccess(RenewalResponse response) {
        listener.onResponse(response);
    }
}
