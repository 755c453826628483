/*
 * Concrete binding of the empty-list layout: mapBindings fills three slots (the LinearLayout root,
 * the message and the add-resource button), and the constructor hands the two children to
 * ViewEmptyListsBinding. The layout binds no data, so the dirty flag only records that a rebind
 * was asked for. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;

public class ViewEmptyListsBinding2 extends ViewEmptyListsBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.empty_message, 1);
    // The message sits in slot 1 and the button in slot 2; the super call below must read those
    // same indexes.
    sViewsWithIds.put(R.id.add_resource_button, 2);
  }

  // views
  @NonNull private final LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ViewEmptyListsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewEmptyListsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 dirty flag with 1 and asks for a first rebind, so hasPendingBindings
    // stays true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is always read and written under this object's lock, the same lock that
    // hasPendingBindings and executeBindings take.
    synchronized (this) {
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
    // Returns true for any variable id without storing the value.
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
      mDirtyFlags = 0;
    }
  }
}
