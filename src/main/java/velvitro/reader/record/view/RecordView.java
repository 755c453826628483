/*
 * Display operations for a record detail view: loading and error states, and the record's title,
 * author, cover, icon, description, rating and library name. It also sets the visibility of the
 * loan, download, preview, issue-date and section blocks, holds follow and favorite state, and
 * navigates to links and physical items. An instance is passed as the parent argument of
 * RecordScreenView.showPhysicalItems.
 */
package velvitro.reader.record.view;

import app.core.record.domain.model.RecordItem;
import app.book.format.BookFormat;

import java.util.List;

import velvitro.reader.domain.authors.FollowedAuthor;
import velvitro.reader.main.model.network.dto.ServiceLink;
import velvitro.reader.record.model.network.response.PhysicalData;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.response.Review;

public interface RecordView {
    void hideLoading();

    void showLoading();

    void setupCarousel();

    void showError(String errorMsg);

    void showFreeDownloadError();

    void setTitle(String title);

    void setAuthorName(String author);

    void setBookIcon(BookFormat drawableId);

    void setDescription(String description);

    void setReviewsVisible(boolean hasReviews);

    void setPhysicalResults(PhysicalData physicalData);

    void setRecord(RecordItem recordItem);

    void showGenericError();

    void setLoanButtonType(int buttonFuncId);

    void showLoanButton(int buttonText);

    void goBack();

    void setDownloadVisible(boolean isVisible);

    void openMainScreen(String url);

    void setPreviewVisible(boolean visible);

    void setIssueDatesVisible(boolean visible);

    void openPhysicalItem(String url);

    void openLink(String url, String errorMessage);

    void onUnfollowAuthor(FollowedAuthor author);

    void onFollowAuthor(FollowedAuthor author);

    boolean isAuthorSearchBlocked();

    void setRating(float rating);

    void setRatingDetails(RecordDetail details);

    /**
     * Four independent flags, in the order reviews, contributors, physical description, category.
     */
    void setSectionsVisibility(boolean reviewsVisible, boolean contributorsVisible,
                               boolean physicalDescVisible, boolean categoryVisible);

    void onReviewsLoaded(List<Review> reviews);

    void onShowMoreReview();

    void setupRecyclerViews();

    /**
     * Takes a URL, so fetching the image is left to the implementation.
     */
    void loadCover(String url);

    void setFooter(ServiceLink footer);

    void setFollowingAuthor(boolean isFollowingAuthor);

    void setFavorite(boolean isFavorite);

    void refreshFavorite();

    void setLibraryName(String libraryName);
}
