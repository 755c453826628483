/*
 * Fills SettingsScreenFragment's switch from the given root view and its title from that view's
 * resources. On unbind it drops only the switch reference, so the fragment stops holding the view.
 */
package velvitro.reader.settings.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class SettingsScreenFragment_ViewBinding implements Unbinder {
    private SettingsScreenFragment target;


    public SettingsScreenFragment_ViewBinding(SettingsScreenFragment target, View source) {
        this.target = target;

        target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.accept_screen_auto_switch, "field 'mSwitchCompat'", SwitchCompat.class);
        Context context = source.getContext();
        target.mTitleApp = context.getResources().getString(R.string.SETTINGS_KEEP_SCREEN_POWERED_ON_TITLE);

    }

    @Override
    public void unbind() {
        // The title string stays set after unbind; because target is nulled below, a second unbind
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mSwitchCompat = null;
        target = null;
    }
}
