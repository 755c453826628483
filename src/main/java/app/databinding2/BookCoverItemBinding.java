/*
 * Binds the book cover item layout, which has no variables and no observed fields. Mapping the
 * root view tree yields seven views, and the private constructor hands them to the superclass. The
 * only state is a dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is still set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public class BookCoverItemBinding extends BookCoverItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Each put maps a view id to its slot in the bindings array. Slot 0 holds the root, which
        // the constructor casts to ConstraintLayout, so it is not listed here.
        viewsWithIds.put(R.id.baseCover, 1);
        viewsWithIds.put(R.id.imgCover3, 2);
        viewsWithIds.put(R.id.imgCover2, 3);
        viewsWithIds.put(R.id.imgCover1, 4);
        viewsWithIds.put(R.id.txtTitle, 5);
        viewsWithIds.put(R.id.iconBook, 6);
    }

    private long mDirtyFlags = -1L;

    public BookCoverItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots are needed: the root plus the six ids above. No includes are passed, so no
        // slot holds a nested binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expression is bound from data, so a pass only clears the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flag rather than ORing it in. Any nonzero value keeps
            // hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private BookCoverItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[6]
            , (ThumbnailImageView) bindings[4]
            , (ThumbnailImageView) bindings[3]
            , (ThumbnailImageView) bindings[2]
            , (AppCompatTextView) bindings[5]

        );
        // Clears the binding tag that the mapping step left on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings is true right
        // after construction.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing the value. No variable feeds executeBindings.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
