/*
 * Binds the holds settings layout for SettingsHoldsBinding. mapBindings fills three slots: the
 * root LinearLayout at 0, the ll_view_opacity layout at 1 and the auto-accept switch at 2. No
 * variables are bound. The dirty flag only records a requested rebind; executeBindings clears it
 * and hasPendingBindings reports it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.data.binding.SettingsHoldsBinding;
import es.velvitro.edutecarm.R;

public class FragmentSettingsHoldsBinding extends SettingsHoldsBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These slot numbers must match the casts in the private constructor.
    sViewsWithIds.put(R.id.ll_view_opacity, 1);
    sViewsWithIds.put(R.id.switch_auto_accept_holds, 2);
  }

  // views
  @NonNull private final LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public FragmentSettingsHoldsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentSettingsHoldsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (SwitchCompat) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root LinearLayout's tag is cleared before setRootTag tags root with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
          // Bit 0 alone means a rebind was requested. This replaces the all-ones start value
          // during construction.
          mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true for any id and stores nothing.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
