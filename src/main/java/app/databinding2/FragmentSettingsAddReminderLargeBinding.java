package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** The tablet add/edit reminder form (layout-large/fragment_settings_add_reminder): the same views as the phone form. */
public class FragmentSettingsAddReminderLargeBinding extends FragmentSettingsAddReminderBinding {
  /**
   * Adds no behaviour; slot mapping and binding come from FragmentSettingsAddReminderBinding.
   */
  public FragmentSettingsAddReminderLargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
