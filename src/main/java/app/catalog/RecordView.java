/*
 * Screen contract that RecordPresenter and its callback subscribers drive with record data,
 * availability, carousels, ratings, messages and action results.
 */
package app.catalog;

import java.util.List;

import velvitro.reader.library.model.network.response.Library;
import velvitro.reader.record.model.network.enums.RecommendationType;
import velvitro.reader.record.model.network.response.Availability;
import velvitro.reader.record.model.network.response.AvailabilityInfo;
import velvitro.reader.record.model.network.response.PhysicalData;
import velvitro.reader.record.model.network.response.Record;
import velvitro.reader.record.model.network.response.RecordDetail;
import app.core.record.domain.model.RecordItem;
import velvitro.reader.record.model.network.response.ReviewPostResult;

public interface RecordView {
    void showActions(List<ReviewPostResult> reviewPostResults);
    /**
     * Called by the presenter when the record fetch gave no usable id.
     */
    void showEmptyRecord();
    void showRecord(Record record);
    /**
     * RecordPresenter passes true for loadRecordActions when a record has loaded.
     */
    void showRecordState(Availability availability, boolean loadRecordActions);
    void showRecordAction(String label, RecordAction recordAction);
    void showAvailability(String externalUrl, AvailabilityInfo status);
    void showExternalLink(RecordDetail recordDetail);
    void showRelatedRecords(List<RecordItem> relatedRecords, RecommendationType type);
    void showLibraries(List<Library> libraries);
    void showMessage(String message);
    void showRatings(PhysicalData dataValue);
    void hideLoading();
    void onActionCompleted(RecordAction action);
    /**
     * Raised by the presenter itself when no hold is stored locally for the resource.
     */
    void onHoldCancelFailed();
    void onRecordRegistered();
}
