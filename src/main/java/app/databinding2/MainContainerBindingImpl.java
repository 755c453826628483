/*
 * Wraps a constraint-layout root that holds three frame layouts found by id, with no variables and
 * no observed values. The dirty flag only records that a refresh was requested, and
 * executeBindings just clears it, so binding passes never change any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainContainerBindingImpl extends MainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 3 are found by id and passed to the base constructor in the order error,
        // main, secondary.
        sViewsWithIds.put(es.velvitro.edutecarm.R.id.main_framelayout, 1);
        sViewsWithIds.put(es.velvitro.edutecarm.R.id.secondary_framelayout, 2);
        sViewsWithIds.put(es.velvitro.edutecarm.R.id.container_error_view, 3);
    }
    /**
     * The root is kept here because the base class receives only the three frames.
     */
    private final ConstraintLayout mRootView;

    public MainContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, since onFieldChange handles none.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Index 0 is the root layout; its tag is cleared once it is mapped.
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it keeps hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or child bindings are registered, so no change is ever reported as handled.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is all it takes to end a pending refresh.
            mDirtyFlags = 0;
        }
    }
    // only bit 0 is used, to request a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
