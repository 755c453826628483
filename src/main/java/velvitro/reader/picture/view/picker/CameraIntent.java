/*
 * Starts the system camera from an activity so that the photo it takes is written to the profile
 * picture file.
 */
package velvitro.reader.picture.view.picker;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.utils.AppDirectories;

public class CameraIntent extends Intent {
    private AppCompatActivity activity;

    public CameraIntent(AppCompatActivity activity) {
        super("android.media.action.IMAGE_CAPTURE");
        this.activity = activity;
        // The "output" extra tells the camera app where to write the full-size image.
        putExtra("output", AppDirectories.getFileUri(AppDirectories.getProfilePictureFile()));
    }

    public void launch() {
        // The activity's onActivityResult receives this capture under request code 1.
        this.activity.startActivityForResult(this, 1);
    }
}
