/*
 * Receives a list of related records and passes a copy to the view, together with the
 * recommendation source given at construction, so the view can tell which carousel the items
 * belong to. Errors go to the view under CAROUSEL.
 */
package app.catalog.callbacks;

import java.util.ArrayList;
import java.util.List;

import app.catalog.RecordAction;
import app.catalog.RecordView;
import velvitro.reader.record.model.network.enums.RecommendationType;
import app.core.record.domain.model.RecordItem;

public class CarouselCallback extends rx.SingleSubscriber<List<RecordItem>> {
    private RecordView view;
    private RecommendationType source;
    private List<RecordItem> items;

    public CarouselCallback(RecordView view, RecommendationType source) {
        this.view = view;
        this.source = source;
    }

    @Override public void onError(Throwable throwable) {
        view.showRecordAction(throwable.getLocalizedMessage(), RecordAction.CAROUSEL);
    }

    @Override public void onSuccess(List<RecordItem> recordItems) {
        // Each success replaces the field with a fresh list copied from the result, so the view
        // gets its own list rather than the emitted one.
        items = new ArrayList<>();
        items.addAll(recordItems);
        view.showRelatedRecords(items, source);
    }
}
