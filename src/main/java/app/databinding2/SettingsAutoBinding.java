/*
 * Binds the auto settings screen, with a title, a switch and a loading view under a
 * ConstraintLayout root, and has no variables and no observed data. It finds the views by id and
 * keeps the usual dirty-flag bookkeeping. The constructor calls invalidateAll, which sets bit 0x1,
 * and the next executeBindings clears that bit without writing to any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class SettingsAutoBinding extends app.core.databinding.FragmentSettingsModeBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids for slots 1 to 3; slot 0 is the root, which is why mapBindings is sized 4.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.settings_screen_auto_title, 1);
    sViewsWithIds.put(R.id.accept_screen_auto_switch, 2);
    sViewsWithIds.put(R.id.loading_view, 3);
  }

  // views
  @NonNull private final ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;

  public SettingsAutoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SettingsAutoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means nothing is observed, so onFieldChange has no field to report; the
    // casts must follow the parent constructor's parameter order.
    super(bindingComponent, root, 0
        , (SwitchCompat) bindings[2]
        , (NotTouchableLoadingView) bindings[3]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // mDirtyFlags starts at -1, so this is true until the first pass clears it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      // Reports every variable id as accepted without storing the value.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the mask, as there are no expressions to evaluate.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
