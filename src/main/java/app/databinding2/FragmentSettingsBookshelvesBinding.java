/*
 * Binds the bookshelf download settings layout. mapBindings fills ten slots: the root LinearLayout
 * at 0, then the Wi-Fi switch and three options (always, chosen size, never). Each option is a
 * container with a check box, and the size option also holds a label and a size spinner. No
 * variables are bound. The dirty flag records a requested rebind, and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

/**
 * The superclass is named with its full package because it shares this class's simple name.
 */
public class FragmentSettingsBookshelvesBinding extends app.core.databinding.FragmentSettingsBookshelvesBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These slot numbers must match the casts in the constructor. Each option container comes just
    // before its check box.
    sViewsWithIds.put(R.id.wifi_switch, 1);
    sViewsWithIds.put(R.id.container_always_download, 2);
    sViewsWithIds.put(R.id.check_always_download, 3);
    sViewsWithIds.put(R.id.container_size_download, 4);
    sViewsWithIds.put(R.id.check_select_size_download, 5);
    sViewsWithIds.put(R.id.label_size_download, 6);
    sViewsWithIds.put(R.id.size_spinner, 7);
    sViewsWithIds.put(R.id.container_never_download, 8);
    sViewsWithIds.put(R.id.check_never_download, 9);
  }

  // views
  @NonNull private final LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public FragmentSettingsBookshelvesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentSettingsBookshelvesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SwitchCompat) bindings[1]
        , (LinearLayout) bindings[2]
        , (AppCompatCheckBox) bindings[3]
        , (LinearLayout) bindings[4]
        , (AppCompatCheckBox) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (AppCompatSpinner) bindings[7]
        , (LinearLayout) bindings[8]
        , (AppCompatCheckBox) bindings[9]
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
    synchronized (this) {
      // Clearing the flag is the whole pass, since no view is written.
      mDirtyFlags = 0;
    }
  }
}
