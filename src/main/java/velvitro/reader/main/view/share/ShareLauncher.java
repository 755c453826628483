/*
 * Builds a send intent with the text and, when the picture can be stored among the shared media
 * images, a stream link to it. The user then picks the target app in a chooser that uses the same
 * text as its title.
 */
package velvitro.reader.main.view.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/** Shares a text with a picture through the apps that take images (the picture goes to the shared images first). */
public class ShareLauncher {

    private final Activity activity;
    private final String text;
    private final Bitmap image;

    public ShareLauncher(Activity activity, String text, Bitmap image) {
        this.activity = activity;
        this.text = text;
        this.image = image;
    }

    public void launch() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null image and a failed insert (insertImage returns null) both leave stored null, so
        // the share falls back to plain text.
        String stored = image == null ? null
                : MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, text, text);
        if (stored != null) {
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(stored));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        activity.startActivity(Intent.createChooser(intent, text));
    }
}
