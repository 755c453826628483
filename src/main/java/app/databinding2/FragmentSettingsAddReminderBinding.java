/*
 * Binds the add/edit reminder layout. mapBindings fills five slots with the title field, time
 * picker, day widget and the cancel and save buttons, and these go to FragmentAddReminderBinding.
 * The view model can be set, but executeBindings writes nothing from it. The dirty flag only
 * records a requested rebind, and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;

import es.velvitro.edutecarm.R;
import velvitro.reader.settings.view.widget.DayOfWeekWidget;
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel;

/** The add/edit reminder form (layout/fragment_settings_add_reminder); the fragment reads and fills its views. */
public class FragmentSettingsAddReminderBinding extends FragmentAddReminderBinding {

  /**
   * These slot numbers must match the casts in the private constructor; the root takes slot 0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_input, 1);
    sViewsWithIds.put(R.id.time_picker, 2);
    sViewsWithIds.put(R.id.day_widget, 3);
    sViewsWithIds.put(R.id.cancel_button, 4);
    sViewsWithIds.put(R.id.save_button, 5);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll sets it to bit 0.
   */
  private long mDirtyFlags = -1L;

  public FragmentSettingsAddReminderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus five ids. null means no includes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentSettingsAddReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatEditText) bindings[1], (TimePicker) bindings[2],
        (DayOfWeekWidget) bindings[3], (AppCompatButton) bindings[4], (AppCompatButton) bindings[5]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable SettingsAddReminderViewModel viewModel) {
    // Only stores the model. It marks nothing dirty and requests no rebind, since executeBindings
    // writes nothing from it.
    this.viewModel = viewModel;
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
      // Returning inside the synchronized block still releases the lock.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 1, the view model, is accepted; other ids return false.
    if (variableId != 1) return false;
    setViewModel((SettingsAddReminderViewModel) variable);
    return true;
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
