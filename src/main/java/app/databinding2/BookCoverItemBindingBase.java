/*
 * Holds a book cover item's views as public final fields, received already located from a subclass
 * constructor. It defines no variables, binding logic or inflate method of its own. Being
 * abstract, it is only usable through a subclass, which must implement the remaining
 * ViewDataBinding hooks.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public abstract class BookCoverItemBindingBase extends ViewDataBinding {
    public final ImageView baseCover;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconBook;
    /**
     * Three separate cover slots; the order in which views are passed to the constructor decides
     * which field gets which view.
     */
    public final ThumbnailImageView imgCover1;
    public final ThumbnailImageView imgCover2;
    public final ThumbnailImageView imgCover3;
    public final AppCompatTextView txtTitle;

    protected BookCoverItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView baseCover, ConstraintLayout rootLayout, AppCompatImageView iconBook,
            ThumbnailImageView imgCover1, ThumbnailImageView imgCover2, ThumbnailImageView imgCover3,
            AppCompatTextView txtTitle) {
        // The local field count is passed through unchanged; it sets how many observed fields the
        // base binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCover = baseCover;
        this.rootLayout = rootLayout;
        this.iconBook = iconBook;
        this.imgCover1 = imgCover1;
        this.imgCover2 = imgCover2;
        this.imgCover3 = imgCover3;
        this.txtTitle = txtTitle;
    }
}
