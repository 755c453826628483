/*
 * Tablet variant that keeps the phone binding's slots and model wiring unchanged.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FragmentPromotionalCodeLargeBinding extends app.databinding2.FragmentPromotionalCodeBinding {
    public FragmentPromotionalCodeLargeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
