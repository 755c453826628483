/*
 * Binds a dialog layout's create-list button and recycler view to a view model. The constructor
 * maps both views, wires the button to the model's create-list action and schedules the first
 * bind. dirtyFlags, guarded by this object's lock, records whether a bind is owed; setViewModel
 * and invalidateAll set it. executeBindings clears the flags and, when a model is present, gives
 * the recycler the model's adapter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel;

public class CustomBottomListsDialogBinding extends ViewDataBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.create_list_button, 1);
        viewsWithIds.put(R.id.recycler_view, 2);
    }

    public final AppCompatButton createListButton;
    public final RecyclerView recyclerView;
    protected CustomBottomListsDialogViewModel viewModel;
    /**
     * Starts with every bit set, so a bind counts as pending even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long dirtyFlags = -1L;

    public CustomBottomListsDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private CustomBottomListsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        createListButton = (AppCompatButton) bindings[1];
        recyclerView = (RecyclerView) bindings[2];
        // The listener reads viewModel when clicked, not when attached, so a model set later is
        // used without rebinding; a click before any model is set does nothing.
        createListButton.setOnClickListener(v -> {
            if (viewModel != null) viewModel.onClickCreateList();
        });
        setRootTag(root);
        invalidateAll();
    }

    public static CustomBottomListsDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.custom_bottom_lists_dialog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(CustomBottomListsDialogViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 1 marks the adapter as stale; the lock keeps this update from interleaving with the
        // clear in executeBindings.
        synchronized (this) { dirtyFlags |= 1L; }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public CustomBottomListsDialogViewModel getViewModel() { return viewModel; }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial all-ones value, counts as pending.
        synchronized (this) { return dirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((CustomBottomListsDialogViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Example: after setViewModel the flags are 1, this pass clears them to 0 and sets the
            // adapter; a second pass with no change in between returns here without touching the
            // recycler.
            if (dirtyFlags == 0) return;
            dirtyFlags = 0;
        }
        // With a null model the flags are still cleared, so the recycler keeps whatever adapter it
        // had until a model is set and a new pass runs.
        if (viewModel != null) recyclerView.setAdapter(viewModel.getAdapter());
    }
}
