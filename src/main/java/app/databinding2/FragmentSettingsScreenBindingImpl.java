/*
 * Concrete binding for the settings screen, with no variables and no observed fields. The
 * constructor maps three views: the root at slot 0, and the title and switch found by id. It hands
 * the switch and title to the superclass, keeps the root ConstraintLayout itself, and schedules a
 * first pass. Its only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;

public class FragmentSettingsScreenBindingImpl extends FragmentSettingsScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The title goes to slot 1 and the switch to slot 2, matching the casts in the
        // constructor.
        viewsWithIds.put(R.id.settings_screen_auto_title, 1);
        viewsWithIds.put(R.id.accept_screen_auto_switch, 2);
    }
    // views
    private final ConstraintLayout mboundView0;

    public FragmentSettingsScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private FragmentSettingsScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwitchCompat) bindings[2]
            , (AppCompatTextView) bindings[1]

        );
        // The root is held here because the superclass has no field for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tag that the mapping step left on the root.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expression is bound, so a pass only clears the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with a single bit. Any nonzero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
