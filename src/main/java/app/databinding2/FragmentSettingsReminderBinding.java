/*
 * Binds the reminders settings screen. Views are found once through the static id and include
 * tables, the view model's adapter is set on the reminder list, and the included empty-state
 * layout is bound as a child. setViewModel and invalidateAll raise a dirty bit, which
 * executeBindings reads and clears under the instance lock. Invalidation, pending checks, the
 * lifecycle owner and each pass are all forwarded to the include.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.velvitro.edutecarm.R;
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel;

/** The reminders list (layout/fragment_settings_reminder): the list shows the view model's adapter. */
public class FragmentSettingsReminderBinding extends ReminderFragmentBinding {

  /**
   * Five slots: 0 is the root, 2 is the included view_no_reminder binding, and 1, 3 and 4 are the
   * views with ids listed below. The super call casts by these indices, so both places must agree.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sIncludes.setIncludes(0, new String[] {"view_no_reminder"}, new int[] {2}, new int[] {R.layout.view_no_reminder});
    sViewsWithIds.put(R.id.reminder_list, 1);
    sViewsWithIds.put(R.id.add_button, 3);
    sViewsWithIds.put(R.id.add_reminder_layout, 4);
  }

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public FragmentSettingsReminderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentSettingsReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (RecyclerView) bindings[1], (ViewNoReminderBinding) bindings[2],
        (FloatingActionButton) bindings[3], (MotionLayout) bindings[4]);
    setContainedBinding(emptyView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable ReminderViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    emptyView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    emptyView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    return emptyView.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != 1) return false;
    setViewModel((ReminderViewModel) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Trace: after construction and setViewModel the flags are 1, so the adapter is set and the
    // flags become 0. A later pass with no change skips this step. A null view model leaves the
    // adapter unchanged, while the include still binds.
    if (flags != 0 && viewModel != null) reminderList.setAdapter(viewModel.getAdapter());
    executeBindingsOn(emptyView);
  }
}
