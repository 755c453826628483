/*
 * Handles the result of a checkout request for a catalogue record. On success it stores the
 * record's metadata and the returned loan, then tells the view; on failure it turns the error text
 * into a message shown with the checkout/hold action.
 */
package app.library.callback;

import es.velvitro.edutecarm.R;

import app.catalog.RecordAction;
import app.catalog.RecordView;
import app.core.record.domain.model.RecordItem;
import app.databinding.library.domain.book.BookMetadata;
import app.databinding.library.domain.book.BookRecord;
import app.databinding.library.domain.book.DownloadStore;

import rx.SingleSubscriber;

import velvitro.reader.base.view.App;
import velvitro.reader.library.model.network.response.CheckoutResponse;

public class CheckoutCallback extends SingleSubscriber<CheckoutResponse> {

  private final RecordItem resource;
  private final RecordView view;
  private DownloadStore service;

  public CheckoutCallback(RecordItem resource, RecordView view) {
    this.resource = resource;
    this.view = view;
    // Each callback creates its own DownloadStore for the two saves in onSuccess.
    this.service = new DownloadStore();
  }

  @Override
  public void onError(Throwable t) {
    // A null message falls back to the generic error text, which then matches the third branch and
    // shows the checkout-failure message.
    String message = t.getLocalizedMessage() != null ? t.getLocalizedMessage() :
        App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR);

    // Server error tokens are matched as substrings in this order, and every branch offers the
    // same CHECKOUT_HOLD action.
    if (message.contains("ERROR_USER_SUSPENDED")) {
      view.showRecordAction(App.getStringRes(R.string.ERROR_USER_SUSPENDED), RecordAction.CHECKOUT_HOLD);
    } else if (message.contains("ERROR_OD_FINDAWAY_LICENSE_EXPIRED")) {
      view.showRecordAction(App.getStringRes(R.string.ERROR_FINDAWAY_EXPIRED_LICENSE), RecordAction.CHECKOUT_HOLD);
    } else if (message.contains(App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR))) {
      view.showRecordAction(App.getStringRes(R.string.ERROR_CHECKOUT_FAILS), RecordAction.CHECKOUT_HOLD);
    } else {
      view.showRecordAction(message, RecordAction.CHECKOUT_HOLD);
    }
  }

  @Override public void onSuccess(CheckoutResponse response) {
    service.saveMetadata(new BookMetadata(resource));
    service.saveRecord(new BookRecord(response));
    // The view is notified only after both save calls have returned.
    view.onRecordRegistered();
  }
}
