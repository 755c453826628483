/*
 * Starts PictureAppCompatActivity for a result with an explicit intent whose action the caller
 * chooses. The result returns to the calling activity under MainRequestCodes.REQUEST_PICTURE.
 */
package velvitro.reader.picture.view.picker;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.main.view.codes.MainRequestCodes;
import velvitro.reader.picture.view.PictureAppCompatActivity;

public class PictureLauncher {
    private final AppCompatActivity activity;
    private final Intent intent;

    public PictureLauncher(AppCompatActivity activity, String action) {
        this.activity = activity;
        this.intent = new Intent(activity, PictureAppCompatActivity.class);
        // The action is the only data the intent carries; no extras are added.
        this.intent.setAction(action);
    }

    public void launch() {
        this.activity.startActivityForResult(this.intent, MainRequestCodes.REQUEST_PICTURE);
    }
}
