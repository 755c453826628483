/*
 * Reacts to a hold cancellation request. On success it rebuilds a local hold row from the returned
 * item, deletes that row from the hold table and reports CANCEL_HOLD as done. On failure it hands
 * the localized error message to the view under the same action.
 */
package app.catalog.callbacks;

import app.catalog.RecordAction;
import app.catalog.RecordView;
import app.storage.holds.data.local.HoldEntity;
import velvitro.reader.base.view.App;
import velvitro.reader.holds.model.network.dto.HoldItem;

public class CancelHoldCallback extends rx.SingleSubscriber<HoldItem> {

    private final RecordView view;

    public CancelHoldCallback(RecordView view) {
        this.view = view;
    }

    @Override public void onError(Throwable throwable) {
        view.showRecordAction(throwable.getLocalizedMessage(), RecordAction.CANCEL_HOLD);
    }

    @Override public void onSuccess(HoldItem holdItem) {
        // The entity is built field by field from the response item, in the order the HoldEntity
        // constructor takes them; a change to that constructor must be mirrored here.
        HoldEntity itemHold =
                new HoldEntity(holdItem.getId(), holdItem.getRecordId(),
                        holdItem.isAvailable(), holdItem.getStartTime(),
                        holdItem.getNotifiedTime(),
                        holdItem.getAvailableUntilTime(), holdItem.getStatus(),
                        holdItem.getIssueDate(),
                        holdItem.getTitle(), holdItem.getAuthor(), holdItem.getCoverUrl(),
                        holdItem.getFormatKey(),
                        holdItem.getSpecialFormat(), holdItem.getParentRecordId());
        // The local delete runs before the view is notified, so the view hears of the cancellation
        // only after the stored hold is gone.
        App.getDatabase().holdDao().delete(itemHold);
        view.onActionCompleted(RecordAction.CANCEL_HOLD);
    }
}
