/*
 * Binds the web reader layout. mapBindings fills seven slots from the id table. The constructor
 * passes the loading layout, progress bar, status container, swipe-refresh layout, web view
 * container and web view to ReaderWebBinding. No variables are bound. The dirty flag only records
 * a requested rebind, and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentOtkWebViewBinding extends ReaderWebBinding  {

    /**
     * No includes. The seven slots are the root at 0 and the six ids below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.edutecarm.R.id.swipe_refresh, 1);
        sViewsWithIds.put(es.velvitro.edutecarm.R.id.web_view_container, 2);
        sViewsWithIds.put(es.velvitro.edutecarm.R.id.webview, 3);
        sViewsWithIds.put(es.velvitro.edutecarm.R.id.progress_bar, 4);
        sViewsWithIds.put(es.velvitro.edutecarm.R.id.loading_layout, 5);
        sViewsWithIds.put(es.velvitro.edutecarm.R.id.status_container, 6);
    }
    private final FrameLayout mRootView;

    public FragmentOtkWebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOtkWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows ReaderWebBinding's constructor, not slot order: loading
        // layout (5), progress bar (4), status container (6), swipe refresh (1), container (2),
        // web view (3).
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (velvitro.reader.otk.view.webview.OtkWebview) bindings[3]
            );
        this.mRootView = (android.widget.FrameLayout) bindings[0];
        // The root FrameLayout's tag is cleared before setRootTag tags root with this binding.
        this.mRootView.setTag(null);
        setRootTag(root);
        // mDirtyFlags is declared at the end of the class, but its all-ones initializer still runs
        // after super returns and before this body. So this invalidateAll call leaves it at bit 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value with bit 0 alone.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view is written.
            mDirtyFlags = 0;
        }
    }
    // only bit 0 is used, to request a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
