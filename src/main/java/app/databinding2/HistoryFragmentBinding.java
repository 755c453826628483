/*
 * Concrete history binding. It maps the list, the loading view and the included view_empty_lists
 * layout into slots. Each pass sets the view model's adapter on the list and then runs the
 * include's bindings. The lifecycle owner, invalidation and pending-binding checks are forwarded
 * to the include so both rebind together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel;

public class HistoryFragmentBinding extends HistoryBinding {
    /**
     * Four slots: 0 is the root, 1 the list, 2 the include's binding and 3 the loading view. The
     * private constructor casts by these indices.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        includes.setIncludes(0, new String[]{"view_empty_lists"}, new int[]{2}, new int[]{R.layout.view_empty_lists});
        viewsWithIds.put(R.id.recycler_view, 1);
        viewsWithIds.put(R.id.loading_view, 3);
    }

    private long dirtyFlags = -1L;

    public HistoryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private HistoryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (ViewEmptyListsBinding) bindings[2],
                (NotTouchableLoadingView) bindings[3]);
        // Registers the include as a contained binding of this one before the first invalidateAll.
        setContainedBinding(emptyView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) { dirtyFlags |= 1L; }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * The include observes with the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1L; }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return emptyView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((HistoryViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The include is bound on every pass, even when this binding's own flags were 0. A null
        // view model leaves the current adapter in place.
        if (flags != 0 && viewModel != null) recyclerView.setAdapter(viewModel.getAdapter());
        executeBindingsOn(emptyView);
    }
}
