/*
 * Binds the notification screen to a NotificationViewModel by handing the model's adapter to the
 * RecyclerView, and drives an included sleeping-view layout as a child binding. Bits in
 * mDirtyFlags mean 0x1 the child changed, 0x2 a new view model and 0x4 a full invalidation. The
 * constructor registers the child as local field 0, so its changes reach onChangeSleepingView.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each also act on the
 * child so the two stay in step.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.commons.binding.ViewBindingsKt;
import app.commons.ui.list.adapter.Bookmark;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel;

public class NotificationBinding extends NotificationFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots in total. The view in slot 0, the root, contains the view_sleeping_binding
    // include, whose binding lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(
        0,
        new String[] {"view_sleeping_binding"},
        new int[] {2},
        new int[] {R.layout.view_sleeping_binding});
    // Slots 3 to 7 are views found by id that no expression writes to; slot 1, the RecyclerView,
    // is not listed here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.selectedAll, 3);
    sViewsWithIds.put(R.id.selectableCircle, 4);
    sViewsWithIds.put(R.id.viewSeparateMonth, 5);
    sViewsWithIds.put(R.id.selectableNotification, 6);
    sViewsWithIds.put(R.id.loading_view, 7);
  }

  // views
  @NonNull private final ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;
  public NotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  /**
   * Local field count 1 is the single observed field, the included binding at id 0.
   */
  private NotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        1,
        (NotTouchableLoadingView) bindings[7],
        (ViewSleepingBinding) bindings[2],
        (RecyclerView) bindings[1],
        (SelectableCircle) bindings[4],
        (SelectableCircle) bindings[6],
        (LinearLayout) bindings[3],
        (View) bindings[5]);
    // The root is kept in this class because the parent class declares no field for it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers the child as local field 0 so its changes arrive through onFieldChange; this has
    // to follow super, which assigns sleepingView.
    setContainedBinding(sleepingView);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // The child is invalidated too, so a full rebind also rewrites the sleeping view.
    sleepingView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, because the child's bindings run from this
    // class's executeBindings.
    if (sleepingView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
      // Id 1 is the only variable; other ids return false, and a value of the wrong type throws
      // ClassCastException.
      if (1 == variableId) {
          setViewModel((NotificationViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeSleepingView((ViewSleepingBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSleepingView(
      ViewSleepingBinding SleepingView, int fieldId) {
    // Sets 0x1, which executeBindings does not test, so a child change alone re-reads no adapter
    // and only leads to the child's own bindings being run.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Bookmark viewModelAdapter = null;
    NotificationViewModel viewModel = this.viewModel;

    // 0x6 is new model 0x2 plus full invalidation 0x4; with a null model the adapter passed to
    // bindAdapter is null.
    if ((dirtyFlags & 0x6L) != 0) {
      // read viewModel.adapter
      if (viewModel != null) {
        viewModelAdapter = viewModel.getAdapter();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ViewBindingsKt.bindAdapter(this.recyclerView, viewModelAdapter);
    }
    // Runs on every pass, whatever bits were set, so the child's pending bindings are flushed
    // together with this binding's.
    ViewDataBinding.executeBindingsOn(sleepingView);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the child observes its data with the same lifecycle owner.
    sleepingView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable NotificationViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0x2 makes the next pass re-read the adapter from the new model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
