/*
 * Row view for one search result on the suggest-purchase screen. It binds its child views and
 * strings through ButterKnife, then exposes setters for title, author, publisher, thumbnail,
 * format icon, suggestion count, library status and the suggest button. Most setters are post
 * variants that queue the change with View.post, so they can be called off the UI thread. Changes
 * posted to the same view run in the order they were posted. loadThumbnail, bindRecord and
 * setOnSuggestClickListener act directly and must be called on the UI thread.
 */
package velvitro.reader.suggestPurchase.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import app.book.format.BookFormat;

import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class SuggestPurchaseSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.suggest_search_thumbnail)
    ThumbnailImageView suggestSearchThumbnail;
    @BindView(R.id.suggest_search_title)
    AppCompatTextView suggestSearchTitle;
    @BindView(R.id.suggest_search_author)
    TextView suggestSearchAuthor;
    @BindView(R.id.suggest_search_label_publisher)
    TextView suggestSearchLabelPublisher;
    @BindView(R.id.suggest_search_request_loan)
    AddSuggestPurchaseButton suggestSearchRequestLoanButton;
    @BindView(R.id.suggest_record_count)
    AppCompatTextView suggestRecordCount;
    @BindView(R.id.suggest_record_already_on_otk)
    AppCompatTextView suggestRecordAlreadyOnOtk;
    @BindView(R.id.suggest_icon_thumbnail)
    AppCompatImageView iconThumbnail;
    @BindString(R.string.SUGGESTIONS_OPL_ALREADY_IN_LIBRARY)
    String recordAlreadyOtk;
    @BindString(R.string.SUGGESTIONS_OPL_OTHER_USER_ALSO_SUGGEST)
    String recordAlreadySuggestedByUser;
    @BindString(R.string.SUGGESTIONS_OPL_OTHER_USERS_ALSO_SUGGEST)
    String recordAlreadySuggestedByUsers;

    public SuggestPurchaseSearchViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    private void hideLoanButton() {
        suggestSearchRequestLoanButton.setVisibility(View.GONE);
    }

    private void showAuthor(String recordAuthor) {
        suggestSearchAuthor.setText(recordAuthor);
    }

    /**
     * The text is always the same "already in library" string. Only the visibility depends on the
     * flag.
     */
    private void showOtkStatus(Boolean isOnLibraryCatalog) {
        suggestRecordAlreadyOnOtk.setText(recordAlreadyOtk);
        suggestRecordAlreadyOnOtk.setVisibility(isOnLibraryCatalog ? View.VISIBLE : View.GONE);
    }

    private void showRecordCount(int recordRequestCount) {
        // A count above 1 formats the plural string with the count: 3 gives the plural text with
        // 3. A count of 1 or less uses the singular string. For 0, updateRecordCountVisibility
        // hides the view anyway.
        suggestRecordCount.setText(recordRequestCount > 1 ? String.format(recordAlreadySuggestedByUsers, recordRequestCount) : recordAlreadySuggestedByUser);
    }

    private void updateRecordCountVisibility(int recordRequestCount) {
        // Only exactly 0 hides the count. Any other value, negative included, leaves it visible.
        suggestRecordCount.setVisibility(recordRequestCount == 0 ? View.GONE : View.VISIBLE);
    }

    private void showPublisher(String labelPublisher) {
        suggestSearchLabelPublisher.setText(labelPublisher);
    }

    /**
     * Enables and shows the button, which undoes an earlier hideLoanButton for a reused row.
     */
    private void showSuggestedStatus(AddSuggestPurchaseButton.Status status) {
        suggestSearchRequestLoanButton.setEnabled(true);
        suggestSearchRequestLoanButton.setSuggestedStatus(status);
        suggestSearchRequestLoanButton.setVisibility(View.VISIBLE);
    }

    private void showTitle(String title) {
        suggestSearchTitle.setText(title);
    }

    public AddSuggestPurchaseButton.Status getLoanStatus() {
        return suggestSearchRequestLoanButton.getStatus();
    }

    /**
     * Hides the button with GONE, so it takes no layout space until postSuggestedStatus shows it
     * again.
     */
    public void postHideLoanButton() {
        suggestSearchRequestLoanButton.post(() -> hideLoanButton());
    }

    public void postAuthor(String recordAuthor) {
        suggestSearchAuthor.post(() -> showAuthor(recordAuthor));
    }

    public void loadThumbnail(String url) {
        GlideHelper.getInstance().loadImageWithOptionalAuth(url, suggestSearchThumbnail, R.drawable.acsm_thumbnail, false);
    }

    /**
     * A resource id of 0 or less hides the icon with INVISIBLE, which keeps its space so rows stay
     * aligned. The content description is set either way.
     */
    public void bindRecord(BookFormat format) {
        if (format.getIconResource() > 0) {
            iconThumbnail.setVisibility(View.VISIBLE);
            iconThumbnail.setImageResource(format.getIconResource());
        } else
            iconThumbnail.setVisibility(View.INVISIBLE);
        iconThumbnail.setContentDescription(format.getFormatLabel());
    }

    public void postOtkStatus(Boolean isOnLibraryCatalog) {
        suggestRecordAlreadyOnOtk.post(() -> showOtkStatus(isOnLibraryCatalog));
    }

    /**
     * Text and visibility are posted as two runnables. They run in order, so the row never shows
     * the text for a count that is about to be hidden.
     */
    public void postRecordCount(int recordRequestCount) {
        suggestRecordCount.post(() -> showRecordCount(recordRequestCount));
        suggestRecordCount.post(() -> updateRecordCountVisibility(recordRequestCount));
    }

    public void setOnSuggestClickListener(View.OnClickListener clickListener) {
        suggestSearchRequestLoanButton.setOnClickListener(clickListener);
    }

    public void postPublisher(String labelPublisher) {
        suggestSearchLabelPublisher.post(() -> showPublisher(labelPublisher));
    }

    public void postSuggestedStatus(AddSuggestPurchaseButton.Status status) {
        suggestSearchRequestLoanButton.post(() -> showSuggestedStatus(status));
    }

    public void postTitle(String title) {
        suggestSearchTitle.post(() -> showTitle(title));
    }
}
