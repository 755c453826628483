/*
 * Resolves a playback URL for one loan from the user's list of checkouts. The entry whose id
 * matches the stored record is found; for Findaway audiobooks its URL is used as a source id for a
 * second request whose player URL is delivered, and for other formats it is passed on directly.
 */
package app.library.callback;

import app.databinding.library.domain.PlayerUrlListener;
import app.databinding.library.domain.book.BookRecord;

import java.util.List;

import rx.SingleSubscriber;

import velvitro.reader.findaway.model.network.FindawayRepository;
import velvitro.reader.findaway.model.network.response.ResourcesResponse;
import velvitro.reader.library.model.network.response.CheckoutResponse;

public class FindawayCallback implements rx.Observer<List<CheckoutResponse>> {

    private final BookRecord account;
    private PlayerUrlListener listener;


    public FindawayCallback(BookRecord account, PlayerUrlListener listener) {
        this.account = account;
        this.listener = listener;
    }

    private void loadFindawayResources(String sourceId) {
        // Errors of this second request reach the listener through the same onFailure path as the
        // checkout list errors.
        new FindawayRepository().createService().getFindawayResources(sourceId).subscribe(new SingleSubscriber<ResourcesResponse>() {
            @Override
            public void onError(Throwable t) {
                listener.onFailure(t.getLocalizedMessage());
            }

            @Override
            public void onSuccess(ResourcesResponse response) {
                listener.onUrlReady(response.getNubeplayerUrl());
            }
        });
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable t) {
        listener.onFailure(t.getLocalizedMessage());
    }

    @Override
    public void onNext(List<CheckoutResponse> checkouts) {
        // Ids are compared ignoring case and the first match ends the loop; an empty list or no
        // match reports "Checkout not found", and each emitted list is handled on its own.
        for (CheckoutResponse resource : checkouts) {
            if (resource.getId().equalsIgnoreCase(account.getId())) {
                if (account.getFormat().isFindaway()) {
                    loadFindawayResources(resource.getUrl());
                } else {
                    listener.onUrlReady(resource.getUrl());
                }
                return;
            }
        }
        listener.onFailure("Checkout not found");
    }

}
