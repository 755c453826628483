/*
 * Tablet settings binding with the same slots and behaviour as the phone one it extends.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FragmentSettingsLargeBinding extends app.databinding2.FragmentSettingsBinding {
    public FragmentSettingsLargeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
