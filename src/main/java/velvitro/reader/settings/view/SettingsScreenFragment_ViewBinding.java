package velvitro.reader.settings.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class SettingsScreenFragment_ViewBinding implements Unbinder {

    public SettingsScreenFragment_ViewBinding(SettingsScreenFragment target, View source) {

        target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.accept_screen_auto_switch, "field 'mSwitchCompat'", SwitchCompat.class);
        Context context = source.getContext();
        target.mTitleApp = context.getResources().getString(R.string.SETTINGS_KEEP_SCREEN_POWERED_ON_TITLE);

    }

}
