/*
 * Declares the add-reminder layout's title input, time picker, day-of-week widget and cancel and
 * save buttons as non-null public fields, with a nullable view-model slot. A subclass sets that
 * slot through setViewModel. inflate inflates the layout with the default binding component and
 * returns the mapped binding as this type. Being abstract, this class only exists as such a
 * subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;
import velvitro.reader.settings.view.widget.DayOfWeekWidget;
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel;

public abstract class FragmentAddReminderBinding extends ViewDataBinding {

  @NonNull public final AppCompatEditText titleInput;

  @NonNull public final TimePicker timePicker;

  @NonNull public final DayOfWeekWidget dayWidget;

  @NonNull public final AppCompatButton cancelButton;

  @NonNull public final AppCompatButton saveButton;

  /**
   * Nullable, because it stays null until setViewModel runs; getViewModel returns it as is.
   */
  @Nullable protected SettingsAddReminderViewModel viewModel;

  protected FragmentAddReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText titleInput, TimePicker timePicker, DayOfWeekWidget dayWidget,
      AppCompatButton cancelButton, AppCompatButton saveButton) {
    // The local field count goes straight to the base binding, which uses it to size its
    // observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleInput = titleInput;
    this.timePicker = timePicker;
    this.dayWidget = dayWidget;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
  }

  public abstract void setViewModel(@Nullable SettingsAddReminderViewModel viewModel);

  @Nullable
  public SettingsAddReminderViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root may be null when the
    // view is not attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_add_reminder, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
