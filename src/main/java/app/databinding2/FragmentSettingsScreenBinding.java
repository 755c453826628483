/*
 * Abstract binding for the fragment_settings_screen layout that exposes the auto-accept switch and
 * loads the layout through inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;

public abstract class FragmentSettingsScreenBinding extends ViewDataBinding {
    protected FragmentSettingsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat autoAcceptSwitch
        , AppCompatTextView autoAcceptSwitchTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoAcceptSwitch = autoAcceptSwitch;
    }
    public final SwitchCompat autoAcceptSwitch;

    public static FragmentSettingsScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSettingsScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The data binding mapper picks the concrete binding for this layout id, and the result is
        // cast to this abstract type.
        return (FragmentSettingsScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_screen, root, attachToRoot, bindingComponent);
    }
}
