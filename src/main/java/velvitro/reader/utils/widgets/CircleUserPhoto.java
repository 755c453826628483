/*
 * Shows a round image that is either the user's photo or a logo, with a camera icon on top when
 * editable. The constructor reads two styled attributes, inflates and binds the layout, sets up
 * the camera icon and, if editable, loads the photo. Which image is shown depends on
 * PreferenceStore values. Remote and file images go through GlideHelper into the same image view,
 * so each path sets the padding itself.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import app.databinding.StyleableAttrIds;
import velvitro.reader.utils.AppDirectories;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.glide.GlideHelper;

public class CircleUserPhoto extends ConstraintLayout {

    private boolean editable = false;

    @BindView(R.id.user_image)
    AppCompatImageView mImageView;
    @BindView(R.id.user_camera_icon)
    View mCamera;
    @BindString(R.string.STRING_TAKE_A_USER_PICTURE)
    String strTakePicture;
    @BindString(R.string.ASSOCIATED)
    String strAssociated;
    @BindString(R.string.app_name_branding)
    String appName;

    private int placeholderResId;

    public CircleUserPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 1 is read as the editable flag and index 0 as the placeholder drawable. A missing
        // placeholder gives resource id 0. Because recycle runs in finally, the array is returned
        // even if a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.circleUserPhotoAttrs);
        try {
            editable = typedArray.getBoolean(1, false);
            placeholderResId = typedArray.getResourceId(0, 0);
        } finally {
            typedArray.recycle();
        }
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated and attached to this view, so ButterKnife.bind(this) can find the
        // child ids. updateCameraState uses the bound camera view, so it has to run after the
        // bind.
        LayoutInflater.from(context).inflate(R.layout.circle_user_photo, this, true);
        ButterKnife.bind(this);

        updateCameraState(editable);

        if (editable) {
            loadUserPhoto();
        }
    }

    /**
     * When not editable, the view gets the "associated" description and the camera icon is set to
     * GONE, so it takes no layout space.
     */
    private void updateCameraState(boolean visibility) {
        setContentDescription(visibility ? strTakePicture : strAssociated);
        mCamera.setVisibility(visibility ? VISIBLE : GONE);
    }

    public boolean isEditable() {
        return editable;
    }

    public void updateImage() {
        setContentDescription
                (getContext().getString(R.string.app_name_branding)
                        .concat(" " + getContext().getString(R.string.STRING_IMAGE_LOGO)));
        // An empty favicon string falls back to the placeholder read from the attributes.
        if (PreferenceStore.getInstance().getFavicon().isEmpty()) {
            mImageView.setImageResource(placeholderResId);
        } else {
            mImageView.setPadding(0, 0, 0, 0);
            GlideHelper.getInstance().loadImageWithTransformation(PreferenceStore.getInstance().getFavicon(), new ImageLoadListener(), mImageView);
        }
    }

    public void loadUserPhoto() {
        // While a profile photo is pending, the local profile picture file is shown instead of the
        // stored URL.
        if (!PreferenceStore.getInstance().isProfileUserPending()) {
            if (!PreferenceStore.getInstance().getUserPhotoUrl().isEmpty()) {
                mImageView.setPadding(0, 0, 0, 0);
                GlideHelper.getInstance().loadImageWithTransformation(PreferenceStore.getInstance().getUserPhotoUrl(), new ImageLoadListener(), mImageView);
            } else {
                // The default user icon gets 9 px padding. The loaded-image paths reset it to 0,
                // because padding stays on the view between calls.
                mImageView.setPadding(9, 9, 9, 9);
                mImageView.setImageResource(R.drawable.i_user_24);
            }
        } else {
            loadCameraPhoto();
        }
    }

    public void loadCameraPhoto() {
        mImageView.setPadding(0, 0, 0, 0);
        GlideHelper.getInstance().loadImageWithTransformation(AppDirectories.getProfilePictureFile().getAbsolutePath(), new ImageLoadListener(), mImageView);
    }

    public void setEditable(boolean editable) {
        // The flag is forced false whenever AppUtils.isOfreadDevice() returns true. Unlike the
        // constructor, this method does not load the photo.
        this.editable = editable && !AppUtils.isOfreadDevice();
        updateCameraState(editable && !AppUtils.isOfreadDevice());
    }
}
