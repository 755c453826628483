package app.databinding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FragmentSettingsReminderLargeBinding extends app.databinding2.FragmentSettingsReminderBinding {
    public FragmentSettingsReminderLargeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
