/*
 * Handles the result of a loan request for a recommended record. On success it dispatches a
 * BookRecord built from the response through a DownloadStore and reports the completed item to the
 * callback. On failure it maps HTTP conflict bodies to localized messages. The messages are filled
 * from string resources by ButterKnife against the current activity in the constructor, so an
 * activity must be current when the subscriber is created.
 */
package velvitro.reader.recommended.model.subscribers;

import butterknife.BindString;
import butterknife.ButterKnife;

import app.databinding.library.domain.book.DownloadStore;
import app.databinding.library.domain.book.BookRecord;
import app.databinding.recommended.model.RecommendedCallback;
import app.databinding.recommended.model.db.RecommendedEntity;

import es.velvitro.edutecarm.R;

import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

import rx.SingleSubscriber;

import velvitro.reader.base.view.App;
import velvitro.reader.library.model.network.response.CheckoutResponse;

import retrofit2.HttpException;

/**
 * Suscriptor del pedido de un recomendado
 */
public class RequestRecommendedCheckoutSubscriber extends SingleSubscriber<CheckoutResponse> {

    private final RecommendedEntity item;
    private final RecommendedCallback callback;
    private DownloadStore eventBus;

    @BindString(R.string.LOAN_ERROR_MAX_TITLES)
    String strTooManyLoans;
    @BindString(R.string.STRING_FAVORITES_ERROR_NO_COPIES_AVAILABLE)
    String strNoCopies;
    @BindString(R.string.REUSABLE_KEY_GENERIC_ERROR)
    String strUnexpectedError;

    public RequestRecommendedCheckoutSubscriber(final RecommendedEntity item, final RecommendedCallback callback) {
        this.item = item;
        this.callback = callback;
        this.eventBus = new DownloadStore();
        // ButterKnife finds RequestRecommendedCheckoutSubscriber_ViewBinding by name and fills the
        // three strings from the activity's resources.
        ButterKnife.bind(this, App.getCurrentActivity());
    }

    @Override
    public void onError(Throwable e) {
        // Errors that are not HTTP errors, or errors that arrive with a null callback, produce no
        // message at all.
        if (callback != null && (e instanceof HttpException)) {
            // Only a 409 response has its body read. Any other status, such as 500, gets the
            // generic message.
            if (((HttpException) e).response().code() == HttpsURLConnection.HTTP_CONFLICT) {
                try {
                    String errorBody = ((HttpException) e).response().errorBody().string();
                    // The body is searched for plain substrings, and TOO_MANY_CHECKOUTS is tested
                    // first, so a body that contains both codes shows the loan-limit message.
                    if (errorBody.contains("TOO_MANY_CHECKOUTS")) {
                        callback.showError(strTooManyLoans);
                    } else if (errorBody.contains("ERROR_RESOURCE_HAS_TOO_MANY_HOLDS")) {
                        callback.showError(strNoCopies);
                    } else {
                        callback.showError(strUnexpectedError);
                    }
                } catch (IOException ex) {
                    callback.showError(strUnexpectedError);
                }
            } else {
                callback.showError(strUnexpectedError);
            }
        }
    }

    @Override
    public void onSuccess(CheckoutResponse checkoutRecommendedResponse) {
        // The record is dispatched before the callback, and even when the callback is null.
        eventBus.dispatch(new BookRecord(checkoutRecommendedResponse));
        if (callback != null) {
            callback.onCheckoutCompleted(item);
        }
    }
}
