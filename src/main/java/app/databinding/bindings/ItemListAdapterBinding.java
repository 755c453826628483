/*
 * Connects the row's root view to the data-binding machinery, then answers every binding request
 * as having nothing to do.
 */
package app.databinding.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout item_list_adapter: a row with no bound views or variables. */
public class ItemListAdapterBinding extends ViewDataBinding {

  public ItemListAdapterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Clears the tag the layout carried, then tags the root with this binding so it can be found
    // from the view.
    root.setTag(null);
    setRootTag(root);
    // Schedules a first rebind; executeBindings then runs and writes nothing.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // With no variables, every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // no bound views: nothing to write
  }
}
