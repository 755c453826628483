package app.databinding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FragmentMoreLargeBinding extends FragmentMoreBinding {
    public FragmentMoreLargeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
