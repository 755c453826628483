/*
 * Declares a switch view and a title string that SettingsScreenFragment_ViewBinding assigns at
 * bind time; the fields are protected so that binding class in the same package can write them.
 */
package velvitro.reader.settings.view;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindString;
import butterknife.BindView;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.BaseFragment;

public class SettingsScreenFragment extends BaseFragment {

    @BindView(R.id.accept_screen_auto_switch)
    protected SwitchCompat mSwitchCompat;

    @BindString(R.string.SETTINGS_KEEP_SCREEN_POWERED_ON_TITLE)
    protected String mTitleApp;
}
