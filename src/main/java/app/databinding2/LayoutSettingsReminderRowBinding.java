/*
 * Concrete binding for a reminder settings row. It finds the row's MotionLayout root, selection
 * circle, time and title texts and switch, and passes them to ReminderItemBinding. It binds
 * nothing itself: setViewModel only stores the model and executeBindings only clears the dirty
 * flag. The views' contents are therefore never written by this class.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;

import es.velvitro.edutecarm.R;
import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderItemViewModel;

/** A reminder row (layout/layout_settings_reminder_row); the adapter fills its texts and switch. */
public class LayoutSettingsReminderRowBinding extends ReminderItemBinding {

  /**
   * Maps the four views to slots 1 to 4 of the array from mapBindings; slot 0 holds the root
   * MotionLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.selection_view, 1);
    sViewsWithIds.put(R.id.time_text, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.reminder_switch, 4);
  }

  private long mDirtyFlags = -1L;

  public LayoutSettingsReminderRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root MotionLayout at 0 and four views at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private LayoutSettingsReminderRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 0 because no LiveData or observable is ever registered.
    super(bindingComponent, root, 0, (MotionLayout) bindings[0], (SelectableCircle) bindings[1],
        (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (SwitchCompat) bindings[4]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable ReminderItemViewModel viewModel) {
    // No dirty bit is set and no rebind is requested, so setting a model changes no view on its
    // own.
    this.viewModel = viewModel;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marks a pending pass. When the pass runs, executeBindings only clears this flag.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only variable id 1 is accepted. Any other id returns false.
    if (variableId != 1) return false;
    setViewModel((ReminderItemViewModel) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change can arrive here, and returning false keeps the base class
    // from rebinding.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag makes hasPendingBindings report false once the framework has run a pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
