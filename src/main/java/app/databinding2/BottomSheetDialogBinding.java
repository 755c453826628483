/*
 * Binds a bottom sheet dialog layout so that its RecyclerView shows the adapter held by a
 * CustomBottomSheetDialogViewModel. The view model arrives through setViewModel, or through
 * setVariable with id 1; either way dirty bit 0x1 is set and a rebind is requested. invalidateAll
 * sets bit 0x2 instead. executeBindings takes and clears the bits under the lock. When either bit
 * was set, it reads the adapter from the model and hands it to the recycler view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.commons.binding.ViewBindingsKt;
import app.platform.commons.binding.adapter.BottomSheetAdapter;

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel;

public class BottomSheetDialogBinding extends BottomSheetDialogBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    public BottomSheetDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped, the root at 0 and the recycler view at 1. No ids or includes are
        // supplied, so both are found through their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private BottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1]
        );
        rootLayout.setTag(null);
        recyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void setViewModel(CustomBottomSheetDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // ORing bit 0x1 keeps a pending invalidateAll bit. notifyPropertyChanged(1) uses the
            // same id that setVariable accepts for the view model.
            dirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        BottomSheetAdapter adapter = null;
        // The flags are copied and cleared in one locked step. Bits set by changes during the pass
        // then survive for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CustomBottomSheetDialogViewModel viewModel = this.viewModel;


        // Mask 0x3 covers both the view model bit and the invalidateAll bit. A null view model
        // leaves adapter null, and that null is still passed to bindAdapter.
        if ((dirtyFlags & 0x3L) != 0) {
            if(viewModel != null) {
                adapter = viewModel.getAdapter();
            }

            ViewBindingsKt.bindAdapter(this.recyclerView, adapter);
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any earlier bits. Bit 0x2 alone already passes the 0x3 test
                // in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((CustomBottomSheetDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
