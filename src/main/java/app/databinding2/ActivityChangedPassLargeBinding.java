/*
 * Reuses ActivityChangedPassBinding's view slots and view-model handling unchanged.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityChangedPassLargeBinding extends app.databinding2.ActivityChangedPassBinding {
    public ActivityChangedPassLargeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
