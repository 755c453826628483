package velvitro.reader.holds.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader.utils.adapter.viewholder.BaseViewHolder;

public class HoldRowViewHolder extends BaseViewHolder {

    @BindView
    SelectableImageView holdThumbnail;

    @BindView
    TextView holdTitle;

    @BindView
    TextView holdAuthor;

    @BindView
    TextView holdStatus;

    @BindView
    TextView holdRequest;

    @BindView
    TextView holdNotify;

    @BindView
    TextView holdAvailableUntil;

    @BindView
    AppCompatImageView holdFormat;

    @BindView
    AppCompatImageView holdIconStatus;

    @BindView
    AppCompatButton holdLoanButton;

    @BindView
    AppCompatImageView holdDelete;

    protected HoldRowViewHolder() {
        super(null);
    }

    @OnClick
    public void onClick(View view) {
        throw null;
    }
}
