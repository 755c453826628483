/*
 * Abstract binding for a record list item that exposes the cover image, icon, selection circle and
 * title, and holds an ItemRecordListViewModel for subclasses to bind from. The bind methods do not
 * inflate a layout; they attach to a view already inflated from R.layout.item_record_adapter.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel;

public abstract class ItemRecordAdapterBinding extends ViewDataBinding {
    protected ItemRecordAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ThumbnailImageView coverImage, AppCompatImageView iconImage, SelectableCircle selectedCircle
        , AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.selectedCircle = selectedCircle;
        this.titleText = titleText;
    }
    public final ThumbnailImageView coverImage;
    /**
     * Set through the subclass's setViewModel; null until then.
     */
    protected ItemRecordListViewModel mViewModel;
    public final AppCompatImageView iconImage;
    public final SelectableCircle selectedCircle;
    public final AppCompatTextView titleText;

    public abstract void setViewModel(ItemRecordListViewModel viewModel);

    public static ItemRecordAdapterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRecordAdapterBinding bind(View view, Object bindingComponent) {
        // ViewDataBinding.bind looks up the binding for the item_record_adapter layout id and
        // binds it to the given view, so the view must come from that layout. The result is cast
        // to this type.
        return (ItemRecordAdapterBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_record_adapter);
    }
}
