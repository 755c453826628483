/*
 * Binds a CircleUserPhoto to its child views and strings. The constructor looks up the image and
 * camera views under the given source view, failing if either is missing, and reads three strings
 * from the source's resources. unbind detaches the target once and clears the two view fields; a
 * second call throws IllegalStateException.
 */
package velvitro.reader.utils.widgets;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class CircleUserPhoto_ViewBinding implements Unbinder {

    private CircleUserPhoto target;

    public CircleUserPhoto_ViewBinding(CircleUserPhoto view, View source) {
        this.target = view;
        view.mImageView = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mImageView'", AppCompatImageView.class);
        view.mCamera = Utils.findRequiredView(source, R.id.user_camera_icon, "field 'mCamera'");

        Resources resources = source.getContext().getResources();
        view.appName = resources.getString(R.string.app_name_branding);
        view.strTakePicture = resources.getString(R.string.STRING_TAKE_A_USER_PICTURE);
        view.strAssociated = resources.getString(R.string.ASSOCIATED);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleUserPhoto target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the view fields are cleared; the string fields keep their values.
        target.mImageView = null;
        target.mCamera = null;
    }
}
