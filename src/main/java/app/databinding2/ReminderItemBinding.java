/*
 * Declares the views and view model of one reminder row: a motion container, a selection circle,
 * time and title texts and an on/off switch. Subclasses receive the views through the constructor
 * and implement setViewModel to store the row's ReminderItemViewModel in the protected field that
 * getViewModel reads. An adapter can therefore inflate a row, give it a view model and later ask
 * which one it holds.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;
import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderItemViewModel;

public abstract class ReminderItemBinding extends ViewDataBinding {

  @NonNull public final MotionLayout motionLayout;

  @NonNull public final SelectableCircle selectionView;

  @NonNull public final AppCompatTextView timeText;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final SwitchCompat reminderSwitch;

  /**
   * Holds the row's view model once a subclass's setViewModel has run; it is null before that.
   */
  @Nullable protected ReminderItemViewModel viewModel;

  protected ReminderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MotionLayout motionLayout, SelectableCircle selectionView, AppCompatTextView timeText,
      AppCompatTextView titleText, SwitchCompat reminderSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.motionLayout = motionLayout;
    this.selectionView = selectionView;
    this.timeText = timeText;
    this.titleText = titleText;
    this.reminderSwitch = reminderSwitch;
  }

  public abstract void setViewModel(@Nullable ReminderItemViewModel viewModel);

  @Nullable
  public ReminderItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ReminderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the subclass that DataBindingUtil's mapper registers for
    // layout_settings_reminder_row. Pass attachToRoot as false when the parent, such as a
    // RecyclerView, attaches the row itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_settings_reminder_row, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
