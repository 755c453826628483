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

    @BindView SelectableImageView favoritesThumbnail;
    @BindView AppCompatImageView favoritesFormat;
    @BindView TextView favoritesTitle;
    @BindView TextView favoritesAuthor;
    @BindView TextView favoritesNotAvailable;
    @BindView TextView favoritesLabelStatus;
    @BindView TextView favoritesStatus;
    @BindView AppCompatButton favoritesRequestLoan;
    @BindView AppCompatButton favoritesHoldLoan;
    @BindView AppCompatButton favoritesAlreadyOnLoan;
    @BindView AppCompatButton favoritesAlreadyOnHold;
    @BindView AppCompatButton favoritesForOnline;
    @BindView AppCompatImageView favoritesDelete;

    @OnClick
    public void onClick(View view) {
        throw null;
    }


    protected FavoriteRowViewHolder() {
        super(null);
    }

}
