/*
 * Binds a floating list layout's records view and loading view to a lists view model. Views are
 * found by id once, in the constructor. A dirty flag guarded by this object's lock records whether
 * the records still need binding; setViewModel and invalidateAll set it and schedule a rebind.
 * executeBindings clears the flag and hands the model's records to the records view.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;
import velvitro.commons.binding.ViewBindingsKt;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel;

public class FloatingListViewBinding extends ViewDataBinding {
    public final RecyclerRecordsView listsView;
    public final NotTouchableLoadingView loadingView;
    protected FloatingListsViewModel viewModel;
    /**
     * True from construction, so the first scheduled pass always runs.
     */
    private boolean dirty = true;

    public FloatingListViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id missing from the layout, and the final field would
        // then stay null.
        listsView = root.findViewById(R.id.lists_view);
        loadingView = root.findViewById(R.id.loading_view);
        setRootTag(root);
        invalidateAll();
    }

    public static FloatingListViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.floating_list_view, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(FloatingListsViewModel viewModel) {
        this.viewModel = viewModel;
        // A new model goes through invalidateAll, so records are rebound on the next pass; no
        // property-change event is sent.
        invalidateAll();
    }

    public FloatingListsViewModel getViewModel() { return viewModel; }

    @Override public void invalidateAll() { synchronized (this) { dirty = true; } requestRebind(); }

    @Override public boolean hasPendingBindings() { synchronized (this) { return dirty; } }

    @Override public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is handled, and other ids return false; a value of the wrong type for id 1
        // throws ClassCastException.
        if (variableId != 1) return false;
        setViewModel((FloatingListsViewModel) variable);
        return true;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override protected void executeBindings() {
        // Because the flag is cleared under the lock, a setViewModel that lands after this point
        // sets it again and gets a pass of its own.
        synchronized (this) { if (!dirty) return; dirty = false; }
        // A null model leaves the records view as it was.
        if (viewModel != null) ViewBindingsKt.bindRecords(listsView, viewModel.getRecords());
    }
}
