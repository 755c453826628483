package velvitro.reader.suggestPurchase.view;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class AddSuggestPurchaseRecordViewFragment extends BaseFragment {

    @BindView
    AppCompatTextView txtTitle;
    @BindView
    AppCompatTextView txtAutor;
    @BindView
    AppCompatTextView txtDescription;
    @BindView
    AppCompatTextView txtPubliser;
    @BindView
    ThumbnailImageView imgCover;
    @BindView
    ImageView iconBook;

}
