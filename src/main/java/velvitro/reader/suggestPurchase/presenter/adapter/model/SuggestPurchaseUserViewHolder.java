/*
 * Row holder for one of the user's own suggestions, with views for title, author, status, request
 * and response dates and a remove icon. Its fields are set by
 * SuggestPurchaseUserViewHolder_ViewBinding.
 */
package velvitro.reader.suggestPurchase.presenter.adapter.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import es.velvitro.edutecarm.R;

import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView;

public class SuggestPurchaseUserViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.suggest_title)
    TextView txTitle;
    @BindView(R.id.suggest_author)
    TextView txAuthor;
    @BindView(R.id.suggest_status)
    SuggestPurchaseStatusTextView statusTextView;
    @BindView(R.id.suggest_request)
    TextView txtRequestDate;
    /**
     * Kept as a plain View because only its visibility or layout role is needed, not text.
     */
    @BindView(R.id.suggest_label_response)
    View labelResponse;
    @BindView(R.id.suggest_response)
    TextView txtResponseDate;
    @BindView(R.id.suggest_remove)
    ImageView suggestRemove;

    protected SuggestPurchaseUserViewHolder() {
        super(null);
    }
}
