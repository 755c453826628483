/*
 * Binds InformationActivity's fields from a root view. Seven required views are looked up by id,
 * and binding fails at once if any is missing or of the wrong type. Four strings, strYear among
 * them, are read from the root's context resources. unbind can run only once: it nulls just the
 * view fields and drops the target, leaving the strings in place, and a second call throws
 * IllegalStateException.
 */
package velvitro.reader.information.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class InformationActivity_ViewBinding implements Unbinder {
    private InformationActivity target;

    public InformationActivity_ViewBinding(InformationActivity target, View v) {
        this.target = target;
        target.versionName = Utils.findRequiredViewAsType(v, R.id.version_name, "field 'versionName'", TextView.class);
        target.versionCode = Utils.findRequiredViewAsType(v, R.id.version_code, "field 'versionCode'", TextView.class);
        target.versionCompleteName = Utils.findRequiredViewAsType(v, R.id.copyright_year, "field 'versionCompleteName'", TextView.class);
        target.dlreaderLogo = Utils.findRequiredViewAsType(v, R.id.dlreaderLogo, "field 'dlreaderLogo'", AppCompatImageView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(v, R.id.view_container, "field 'mFrameLayout'", FrameLayout.class);
        target.vwAbout = Utils.findRequiredView(v, R.id.vw_about, "field 'vwAbout'");
        target.pbInformation = Utils.findRequiredView(v, R.id.info_progress_bar, "field 'pbInformation'");

        // The strings come from the root view's context, so they follow that context's resource
        // configuration, such as its locale.
        Resources rs = v.getContext().getResources();
        target.strVelvitroVersionYear = rs.getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION_YEAR);
        target.strVelvitroVersion = rs.getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION);
        target.strYear = rs.getString(R.string.YEAR);
        target.strVersionComplete = rs.getString(R.string.app_version_complete);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.versionName = null;
        target.versionCode = null;
        target.versionCompleteName = null;
        target.dlreaderLogo = null;
        target.mFrameLayout = null;
        target.vwAbout = null;
        target.pbInformation = null;
        target = null;
    }
}
