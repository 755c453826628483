package app.databinding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FragmentSettingsAddReminderLargeBinding extends app.databinding2.FragmentSettingsAddReminderBinding {
    public FragmentSettingsAddReminderLargeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
