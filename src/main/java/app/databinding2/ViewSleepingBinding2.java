/*
 * Binds a layout whose root is itself the text view: with no registered ids, mapBindings fills a
 * single slot, and that view becomes the superclass's textView. No data is bound. invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear the dirty flag under this
 * object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewSleepingBinding2 extends SingleTextBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because no child view has an id to register; only the root is mapped.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = null;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ViewSleepingBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, holding the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ViewSleepingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[0]
        );
    // The root and textView are the same view, so clearing this tag clears the root's tag before
    // setRootTag runs.
    this.textView.setTag(null);
    setRootTag(root);
    // Replaces the -1 initial flag with 1 and requests the first rebind.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
