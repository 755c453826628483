package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout item_followed_author_result: its views are looked up by their screen, it binds no variables. */
public class ItemFollowedAuthorResultBinding extends ViewDataBinding {

  public ItemFollowedAuthorResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // No observed fields, so zero local slots.
    super(bindingComponent, root, 0);
    // Clears the layout tag before setRootTag stores this binding on the root.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false: nothing is bound, so there is never pending work.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // no bound variables: nothing to write
  }
}
