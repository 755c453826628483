/*
 * Adds nothing to its parent binding; the constructor hands the component and root view on
 * unchanged.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityRecoverPassLargeBinding extends app.databinding2.ActivityRecoverPassBinding {
    public ActivityRecoverPassLargeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
