/*
 * Operations the record screen's logic can ask of its display: messages and dialogs, loading and
 * empty states, and pushing lists of physical items, fascicles, descendants and reviews. It also
 * covers navigation to books, searches and other records. RecordFragment implements it, mostly by
 * forwarding to the host activity or to its info fragment.
 */
package velvitro.reader.record.view;

import app.core.record.domain.model.RecordItem;

import java.util.List;

import velvitro.reader.domain.authors.FollowedAuthor;
import velvitro.reader.record.model.network.response.PhysicalData;
import velvitro.reader.record.model.network.response.Review;

/**
 * Display data of books in the application
 */
public interface RecordScreenView {

    void showOpenBookError();

    void showOpenBookConfirm(String uriFile, boolean loggedIn);

    void showRecordDialog(RecordItem recordItem, boolean isLoggedIn);

    void showLoading();

    void showBook(FollowedAuthor author);

    void showBookDetail(FollowedAuthor author);

    void showEmptyState();

    void showPhysicalDescendants(List<PhysicalData.Descendant> physicalDescendants);

    void showPhysicalFascicles(List<PhysicalData.Fascicle> physicalFascicles);

    void showLinkDialog(final String link, final String title, String errorMsg);

    void showAllReviews(List<Review> reviewList);

    void updateReviews(List<Review> reviews);

    void showWelcome();

    /**
     * RecordFragment implements this by reading the record from its current info fragment.
     */
    RecordItem getRecord();

    void openSearchResults(String action, String source);

    void showPhysicalItems(List<PhysicalData.Item> physicalItems, RecordView parent);

    void showPhysicalInfo(PhysicalData.Item description);

    void showIssueDates(RecordItem record);

    void openRecord(String id);

    void sendRecordEvent(String event);

    void requestDownload(String recordUrl);
}
