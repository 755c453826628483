/*
 * Reports the outcome of checking out a held record. Success only tells the view that
 * CHECKOUT_HOLD completed and does not use the returned hold. Failure sends the error text to the
 * view under the same action.
 */
package app.catalog.callbacks;

import app.catalog.RecordAction;
import app.catalog.RecordView;
import velvitro.reader.holds.model.network.dto.HoldItem;

public class CheckoutHoldCallback extends rx.SingleSubscriber<HoldItem> {

    private RecordView view;

    public CheckoutHoldCallback(RecordView view) {
        this.view = view;
    }

    @Override public void onError(Throwable throwable) {
        view.showRecordAction(throwable.getLocalizedMessage(), RecordAction.CHECKOUT_HOLD);
    }

    @Override public void onSuccess(HoldItem holdItem) {
        view.onActionCompleted(RecordAction.CHECKOUT_HOLD);
    }
}
