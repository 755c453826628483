/*
 * Builds and shows a confirmation dialog for a link each time show is called; the positive button
 * starts ExternalLinkActivity with the URL and title as extras, and the negative button only
 * dismisses.
 */
package velvitro.reader.record.view.dialog;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import es.velvitro.edutecarm.R;
import velvitro.reader.record.view.ExternalLinkActivity;

/** Asks before leaving for the external content of a record, then opens it in the app's web view. */
public class LinkDialog {

    /**
     * The activity both owns the dialog and starts the next activity from the button callback.
     */
    private final Activity activity;
    private final String url;
    private final String message;
    private final String title;

    public LinkDialog(Activity activity, String url, String message, String title) {
        this.activity = activity;
        this.url = url;
        this.message = message;
        this.title = title;
    }

    public void show() {
        // A null or empty message falls back to the URL itself as the body, so the dialog never
        // shows an empty text and the user sees where the link leads.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message == null || message.isEmpty() ? url : message)
                .setPositiveButton(R.string.LINK_DIALOG_OPEN, (dialog, which) -> activity.startActivity(
                        new Intent(activity, ExternalLinkActivity.class)
                                .putExtra("bundler_url", url)
                                .putExtra("bundler_title", title)))
                .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
