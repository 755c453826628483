/*
 * ButterKnife binding for the record fragment: the constructor finds each of the six views by id
 * in the given layout and stores it on the fragment, and unbind clears them again.
 */
package velvitro.reader.suggestPurchase.view;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public class AddSuggestPurchaseRecordViewFragment_ViewBinding implements Unbinder {
    private AddSuggestPurchaseRecordViewFragment target;


    /**
     * Each lookup throws if its id is missing or the view has another type, so binding fails at
     * once on a mismatched layout.
     */
    public AddSuggestPurchaseRecordViewFragment_ViewBinding(AddSuggestPurchaseRecordViewFragment fragment, View view) {
        this.target = fragment;
        fragment.txtTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
        fragment.txtAutor = Utils.findRequiredViewAsType(view, R.id.txtAutor, "field 'txtAutor'", AppCompatTextView.class);
        fragment.txtDescription = Utils.findRequiredViewAsType(view, R.id.txtDescription, "field 'txtDescription'", AppCompatTextView.class);
        fragment.txtPubliser = Utils.findRequiredViewAsType(view, R.id.txtPubliser, "field 'txtPubliser'", AppCompatTextView.class);
        fragment.imgCover = Utils.findRequiredViewAsType(view, R.id.imgCover, "field 'imgCover'", ThumbnailImageView.class);
        fragment.iconBook = Utils.findRequiredViewAsType(view, R.id.iconBook, "field 'iconBook'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws. After the check, the six views and then the target are cleared,
        // so the fragment no longer holds views of a destroyed layout.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.txtTitle = null;
        target.txtAutor = null;
        target.txtDescription = null;
        target.txtPubliser = null;
        target.imgCover = null;
        target.iconBook = null;
        target = null;
    }
}
