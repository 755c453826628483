/*
 * Binds the holds screen to a HoldsViewModel. mapBindings fills the list, an included sleeping
 * layout that becomes a child binding, and the loading view, and one dirty bit drives rebinding.
 * setViewModel or invalidateAll sets that bit and requests a rebind. executeBindings then takes
 * the bit, hands the model's adapter to the list and runs the child binding.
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
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel;

public class FragmentHoldsBinding extends HoldsBinding {
    /**
     * Sized for the four binding slots. Root slot 0 includes layout view_sleeping_binding, which
     * lands in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        includes.setIncludes(0, new String[]{"view_sleeping_binding"}, new int[]{2}, new int[]{R.layout.view_sleeping_binding});
        // The list goes in slot 1 and the loading view in slot 3; slot 2 is taken by the include.
        viewsWithIds.put(R.id.holds_list, 1);
        viewsWithIds.put(R.id.loading_view, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 0.
     */
    private long dirtyFlags = -1L;

    public FragmentHoldsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private FragmentHoldsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the slot numbers in the static block. A local field count of 1 is
        // passed.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (ViewSleepingBinding) bindings[2],
                (NotTouchableLoadingView) bindings[3]);
        // Makes emptyView a child of this binding.
        setContainedBinding(emptyView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(HoldsViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 0 marks the model as changed. The lock is the same one executeBindings takes when it
        // reads and clears the flags.
        synchronized (this) { dirtyFlags |= 1L; }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner as this one.
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1L; }
        // The child is invalidated too, so a full rebind also covers the included layout.
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // Work is pending if either this binding or the included one still has some.
        return emptyView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1, the view model, is accepted; any other id returns false.
        if (variableId != 1) return false;
        setViewModel((HoldsViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The flags are copied and cleared under the lock, so a setViewModel that runs during
        // binding sets the bit again for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Example: after setViewModel, flags is 1 and the adapter is set. A later pass with flags
        // 0 skips this. A null model leaves the adapter as it is.
        if (flags != 0 && viewModel != null) holdsList.setAdapter(viewModel.getAdapter());
        executeBindingsOn(emptyView);
    }
}
