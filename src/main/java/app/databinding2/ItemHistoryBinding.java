package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** The phone row of the history (layout/item_history): the same views as the tablet row. */
public class ItemHistoryBinding extends ItemHistoryBinding2 {
  /**
   * Passes straight through; view lookup and binding all come from the superclass.
   */
  public ItemHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
