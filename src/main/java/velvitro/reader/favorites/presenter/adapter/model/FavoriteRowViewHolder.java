/*
 * Declares the views of one favorites row by layout id, and one click handler that seven views
 * share.
 */
package velvitro.reader.favorites.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader.utils.list.holder.BaseViewHolder;

public class FavoriteRowViewHolder extends BaseViewHolder {

    /**
     * The thumbnail is a SelectableImageView and also takes clicks.
     */
    @BindView(es.velvitro.edutecarm.R.id.favorites_thumbnail) SelectableImageView favoritesThumbnail;
    @BindView(es.velvitro.edutecarm.R.id.favorites_format) AppCompatImageView favoritesFormat;
    @BindView(es.velvitro.edutecarm.R.id.favorites_title) TextView favoritesTitle;
    @BindView(es.velvitro.edutecarm.R.id.favorites_author) TextView favoritesAuthor;
    @BindView(es.velvitro.edutecarm.R.id.favorites_label_not_available) TextView favoritesNotAvailable;
    @BindView(es.velvitro.edutecarm.R.id.favorites_label_status) TextView favoritesLabelStatus;
    @BindView(es.velvitro.edutecarm.R.id.favorites_status) TextView favoritesStatus;
    /**
     * The loan, hold, already-on-loan and already-on-hold buttons are click targets;
     * favoritesForOnline is bound but takes no click.
     */
    @BindView(es.velvitro.edutecarm.R.id.favorites_request_loan) AppCompatButton favoritesRequestLoan;
    @BindView(es.velvitro.edutecarm.R.id.favorites_hold_loan) AppCompatButton favoritesHoldLoan;
    @BindView(es.velvitro.edutecarm.R.id.favorites_already_on_loan) AppCompatButton favoritesAlreadyOnLoan;
    @BindView(es.velvitro.edutecarm.R.id.favorites_already_on_hold) AppCompatButton favoritesAlreadyOnHold;
    @BindView(es.velvitro.edutecarm.R.id.favorites_already_for_online) AppCompatButton favoritesForOnline;
    /**
     * The delete icon is routed to onClick as well.
     */
    @BindView(es.velvitro.edutecarm.R.id.favorites_delete) AppCompatImageView favoritesDelete;

    /**
     * Seven ids feed onClick: the thumbnail, four loan and hold buttons, the delete icon and the
     * row container, which has no field; the View argument is the one tapped, so its id tells
     * which source fired.
     */
    @OnClick({es.velvitro.edutecarm.R.id.favorites_thumbnail, es.velvitro.edutecarm.R.id.favorites_request_loan, es.velvitro.edutecarm.R.id.favorites_hold_loan, es.velvitro.edutecarm.R.id.favorites_already_on_loan, es.velvitro.edutecarm.R.id.favorites_already_on_hold, es.velvitro.edutecarm.R.id.favorites_delete, es.velvitro.edutecarm.R.id.container_list_item})
    public void onClick(View view) {
        throw null;
    }


    protected FavoriteRowViewHolder() {
        super(null);
    }

}
