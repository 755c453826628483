/*
 * Adds nothing to its parent binding implementation; the constructor only passes the binding
 * component and root view straight through.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityIntroductionLayoutBinding extends app.databinding2.IntroductionBindingImpl {
    public ActivityIntroductionLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
