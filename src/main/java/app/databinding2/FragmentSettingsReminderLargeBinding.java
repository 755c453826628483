package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** The tablet reminders list (layout-large/fragment_settings_reminder): the phone views plus the add/edit panel. */
public class FragmentSettingsReminderLargeBinding extends FragmentSettingsReminderBinding {
  /**
   * Same slot mapping and behaviour as the phone binding. Only the inflated layout differs.
   */
  public FragmentSettingsReminderLargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
