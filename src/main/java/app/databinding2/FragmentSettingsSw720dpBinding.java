/*
 * Subclass of FragmentSettingsBinding that adds no behavior; its constructor forwards the
 * component and root unchanged.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FragmentSettingsSw720dpBinding extends app.databinding2.FragmentSettingsBinding {
    public FragmentSettingsSw720dpBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
