/*
 * Data-binding class for the settings-mode layout: it exposes the mode switch, the loading view
 * and the title view of the inflated layout as final fields. The static inflate builds an instance
 * from R.layout.fragment_settings_mode through ViewDataBinding.inflateInternal with the default
 * binding component; the class is abstract, so inflateInternal supplies the concrete instance.
 */
package app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class FragmentSettingsModeBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.SwitchCompat modeSwitch;
    public final velvitro.reader.utils.widgets.NotTouchableLoadingView loadingView;
    public final androidx.appcompat.widget.AppCompatTextView title;

    protected FragmentSettingsModeBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.SwitchCompat modeSwitch, velvitro.reader.utils.widgets.NotTouchableLoadingView loadingView, androidx.appcompat.widget.AppCompatTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.modeSwitch = modeSwitch;
        this.loadingView = loadingView;
        this.title = title;
    }

    public static FragmentSettingsModeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_mode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
