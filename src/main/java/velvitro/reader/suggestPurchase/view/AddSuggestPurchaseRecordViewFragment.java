package velvitro.reader.suggestPurchase.view;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class AddSuggestPurchaseRecordViewFragment extends BaseFragment {

    @BindView(es.velvitro.edutecarm.R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(es.velvitro.edutecarm.R.id.txtAutor)
    AppCompatTextView txtAutor;
    @BindView(es.velvitro.edutecarm.R.id.txtDescription)
    AppCompatTextView txtDescription;
    @BindView(es.velvitro.edutecarm.R.id.txtPubliser)
    AppCompatTextView txtPubliser;
    @BindView(es.velvitro.edutecarm.R.id.imgCover)
    ThumbnailImageView imgCover;
    @BindView(es.velvitro.edutecarm.R.id.iconBook)
    ImageView iconBook;

}
