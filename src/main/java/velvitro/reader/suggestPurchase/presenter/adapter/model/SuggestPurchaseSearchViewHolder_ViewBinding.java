/*
 * Binds SuggestPurchaseSearchViewHolder to its layout. It looks up each child view by id, casts it
 * to the field's type and assigns it to the holder. It also resolves the three label strings from
 * the row's resources. unbind clears the view fields so the holder no longer keeps the views.
 */
package velvitro.reader.suggestPurchase.presenter.adapter.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class SuggestPurchaseSearchViewHolder_ViewBinding implements Unbinder {
    private SuggestPurchaseSearchViewHolder target;


    public SuggestPurchaseSearchViewHolder_ViewBinding(SuggestPurchaseSearchViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an IllegalStateException if the id is missing or has
        // another type. The quoted field name is used in that message.
        target.suggestSearchThumbnail = Utils.findRequiredViewAsType(source, R.id.suggest_search_thumbnail, "field 'suggestSearchThumbnail'", ThumbnailImageView.class);
        target.suggestSearchTitle = Utils.findRequiredViewAsType(source, R.id.suggest_search_title, "field 'suggestSearchTitle'", AppCompatTextView.class);
        target.suggestSearchAuthor = Utils.findRequiredViewAsType(source, R.id.suggest_search_author, "field 'suggestSearchAuthor'", TextView.class);
        target.suggestSearchLabelPublisher = Utils.findRequiredViewAsType(source, R.id.suggest_search_label_publisher, "field 'suggestSearchLabelPublisher'", TextView.class);
        target.suggestSearchRequestLoanButton = Utils.findRequiredViewAsType(source, R.id.suggest_search_request_loan, "field 'suggestSearchRequestLoanButton'", AddSuggestPurchaseButton.class);
        target.suggestRecordCount = Utils.findRequiredViewAsType(source, R.id.suggest_record_count, "field 'suggestRecordCount'", AppCompatTextView.class);
        target.suggestRecordAlreadyOnOtk = Utils.findRequiredViewAsType(source, R.id.suggest_record_already_on_otk, "field 'suggestRecordAlreadyOnOtk'", AppCompatTextView.class);
        target.iconThumbnail = Utils.findRequiredViewAsType(source, R.id.suggest_icon_thumbnail, "field 'iconThumbnail'", AppCompatImageView.class);
        // The strings come from the row view's own context, so they follow that context's
        // resources.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.recordAlreadySuggestedByUser = res.getString(R.string.SUGGESTIONS_OPL_OTHER_USER_ALSO_SUGGEST);
        target.recordAlreadySuggestedByUsers = res.getString(R.string.SUGGESTIONS_OPL_OTHER_USERS_ALSO_SUGGEST);
        target.recordAlreadyOtk = res.getString(R.string.SUGGESTIONS_OPL_ALREADY_IN_LIBRARY);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is set to null at the end. Only the view fields
        // are cleared, and the strings keep their values.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.suggestSearchThumbnail = null;
        target.suggestSearchTitle = null;
        target.suggestSearchAuthor = null;
        target.suggestSearchLabelPublisher = null;
        target.suggestSearchRequestLoanButton = null;
        target.suggestRecordCount = null;
        target.suggestRecordAlreadyOnOtk = null;
        target.iconThumbnail = null;
        target = null;
    }
}
