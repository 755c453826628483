/*
 * Opens the camera or the gallery on the picture view, depending on the action of the incoming
 * intent. Actions are compared ignoring case, and a missing or unknown action does nothing. The
 * lifecycle and error methods have empty bodies.
 */
package app.picture.presenter;

import android.content.Intent;

import app.picture.api.UploadCallback;

import velvitro.reader.picture.view.PictureView;

public class PictureIntentHandler implements UploadCallback {


    private final PictureView view;

    public PictureIntentHandler(PictureView view) {
        this.view = view;
    }

    public void onResume() {

    }

    public void handleIntent(Intent intent) {
        // A null intent or a null action is ignored, which avoids calling equalsIgnoreCase on
        // null.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equalsIgnoreCase("action.picture.view.from.camera")) {
                view.openCamera();
            } else if (intent.getAction().equalsIgnoreCase("action.picture.view.from.gallery")) {
                view.openGallery();
            }
        }
    }

    public void onPause() {
    }

    @Override
    public void onError(String error) {
    }
}
