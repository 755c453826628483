/*
 * Subclass of FragmentSettingsBinding that adds no behavior; its constructor forwards the
 * component and root unchanged.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FragmentSettingsSw600dpBinding extends app.databinding2.FragmentSettingsBinding {
    public FragmentSettingsSw600dpBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
