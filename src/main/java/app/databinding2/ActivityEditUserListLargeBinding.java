/*
 * Adds no views or behaviour to its parent binding; the constructor only forwards the component
 * and root view unchanged.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityEditUserListLargeBinding extends ActivityEditUserListBinding {
    public ActivityEditUserListLargeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
