/*
 * Declares the views and view model of the fragment_settings_reminder layout for the code that
 * drives the reminder screen: the reminder list, the included empty-state binding, the add button
 * and, in one layout variant, a motion panel. Concrete subclasses fill the fields through the
 * constructor and implement setViewModel, which writes the protected viewModel that getViewModel
 * returns.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.velvitro.edutecarm.R;
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel;

public abstract class ReminderFragmentBinding extends ViewDataBinding {

  @NonNull public final RecyclerView reminderList;

  /**
   * The included empty-state layout has a binding of its own, so its message view is reached as
   * emptyView.messageText.
   */
  @NonNull public final ViewNoReminderBinding emptyView;

  @NonNull public final FloatingActionButton addButton;

  // Only in the tablet layout: the panel that shows the add/edit form beside the list
  @Nullable public final MotionLayout addReminderLayout;

  /**
   * Null until a subclass's setViewModel stores one; getViewModel returns it as it is.
   */
  @Nullable protected ReminderViewModel viewModel;

  protected ReminderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView reminderList, ViewNoReminderBinding emptyView, FloatingActionButton addButton,
      MotionLayout addReminderLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reminderList = reminderList;
    this.emptyView = emptyView;
    this.addButton = addButton;
    this.addReminderLayout = addReminderLayout;
  }

  public abstract void setViewModel(@Nullable ReminderViewModel viewModel);

  @Nullable
  public ReminderViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ReminderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil's mapper picks the concrete subclass for the inflated layout, so the result
    // may have a null addReminderLayout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_reminder, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
