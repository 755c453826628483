/*
 * Runs a one-shot picture pick. The PictureIntentHandler is created in onCreate, receives the
 * resume and pause calls and reads the starting intent, and the PictureView callbacks launch the
 * camera or a gallery chooser. The returned image is written to a fixed file in the app's files
 * directory and the upload is started with the handler passed along. The activity then finishes
 * with RESULT_OK and the file's URI, or with RESULT_CANCELED when any step fails.
 */
package velvitro.reader.picture.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.picture.api.PictureRepository;
import app.picture.presenter.PictureIntentHandler;

/** Takes the user's profile picture from the camera or the gallery (the intent's action says which) and uploads it. */
public class PictureAppCompatActivity extends AppCompatActivity implements PictureView {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    private PictureIntentHandler handler;
    private File pictureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new PictureIntentHandler(this);
        pictureFile = new File(getFilesDir(), "profile_picture.jpg");
        // Only on first creation, so a recreated activity does not start a second pick while the
        // first result is pending.
        if (savedInstanceState == null) {
            handler.handleIntent(getIntent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.onResume();
    }

    @Override
    protected void onPause() {
        handler.onPause();
        super.onPause();
    }

    @Override
    public void openCamera() {
        pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void openGallery() {
        pick(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    private void pick(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && save(requestCode, data)) {
            // The result is set right after the upload starts, without waiting for it to end.
            new PictureRepository().uploadPicture(pictureFile, handler);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(pictureFile)));
        } else {
            setResult(RESULT_CANCELED);
        }
        // finish runs on every path, whether the pick succeeded or was cancelled.
        finish();
    }

    // The camera hands back a bitmap, the gallery a content URI: either becomes the picture file.
    private boolean save(int requestCode, Intent data) {
        try (OutputStream out = new FileOutputStream(pictureFile)) {
            if (requestCode == REQUEST_CAMERA) {
                Bitmap bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
                // The camera returns a bitmap in the data extra, which is written as JPEG at
                // quality 90; a missing bitmap or a failed compress returns false.
                return bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            if (data.getData() == null) return false;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                if (in == null) return false;
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns no more bytes.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return true;
            }
        } catch (IOException e) {
            return false;
        }
    }
}
