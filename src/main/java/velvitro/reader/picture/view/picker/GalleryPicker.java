/*
 * Opens the system content picker, limited to images and wrapped in a chooser, and delivers the
 * result back to the given activity.
 */
package velvitro.reader.picture.view.picker;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class GalleryPicker {
    private AppCompatActivity activity;
    private Intent intent;

    public GalleryPicker(AppCompatActivity activity) {
        this.activity = activity;
        this.intent = new Intent();
        this.intent.setType("image/*");
        this.intent.setAction("android.intent.action.GET_CONTENT");
    }

    public void launch() {
        // The result arrives in the activity's onActivityResult under request code 2.
        this.activity.startActivityForResult(Intent.createChooser(this.intent, "Select Picture"), 2);
    }
}
