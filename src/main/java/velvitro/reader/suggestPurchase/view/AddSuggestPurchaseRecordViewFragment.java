/*
 * Holds view references for a record layout: text views for the title, the description and two
 * more text lines, a cover thumbnail and a book icon, all set by its binding class. No code here
 * reads them.
 */
package velvitro.reader.suggestPurchase.view;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.utils.widgets.ThumbnailImageView;

import es.velvitro.edutecarm.R;

public class AddSuggestPurchaseRecordViewFragment extends BaseFragment {

    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.txtAutor)
    AppCompatTextView txtAutor;
    @BindView(R.id.txtDescription)
    AppCompatTextView txtDescription;
    @BindView(R.id.txtPubliser)
    AppCompatTextView txtPubliser;
    @BindView(R.id.imgCover)
    ThumbnailImageView imgCover;
    @BindView(R.id.iconBook)
    ImageView iconBook;

}
