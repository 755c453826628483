/*
 * Declares the favorites layout's record list, included empty-state binding and loading view, plus
 * a protected view-model slot. A subclass must implement the setter for that slot. inflate builds
 * the binding that data binding maps to the favorites fragment layout and returns it as this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class FavoritesBinding extends ViewDataBinding {
    public final velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView rvListRecords;
    /**
     * A nested binding for an included layout rather than a plain view, so the included layout's
     * own views are reached through its fields.
     */
    public final app.databinding2.ViewEmptyListsBinding emptyState;
    public final velvitro.reader.utils.widgets.NotTouchableLoadingView progressView;
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns the field
     * unchanged.
     */
    protected velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel viewModel;
    public velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel getViewModel() { return viewModel; }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel viewModel);

    protected FavoritesBinding(Object bindingComponent, View root, int localFieldCount, velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView rvListRecords, app.databinding2.ViewEmptyListsBinding emptyState, velvitro.reader.utils.widgets.NotTouchableLoadingView progressView) {
        super(bindingComponent, root, localFieldCount);
        this.rvListRecords = rvListRecords;
        this.emptyState = emptyState;
        this.progressView = progressView;
    }

    public static FavoritesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; if the binding mapped to the layout is not a
        // FavoritesBinding, the implicit cast throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_favorites, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
