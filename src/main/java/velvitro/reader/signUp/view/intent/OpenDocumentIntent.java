/*
 * Builds a system document-picker request for any openable file type and starts it with the
 * request code that SignUpActivity.onActivityResult matches. The chosen file's URI therefore comes
 * back there.
 */
package velvitro.reader.signUp.view.intent;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.main.view.codes.MainRequestCodes;

public class OpenDocumentIntent extends Intent {

    private final AppCompatActivity activity;

    public OpenDocumentIntent(AppCompatActivity activity) {
        super(Intent.ACTION_OPEN_DOCUMENT);
        addCategory(Intent.CATEGORY_OPENABLE);
        setType("*/*");

        this.activity = activity;
    }

    public void launch() {
        this.activity.startActivityForResult(this, MainRequestCodes.REQUEST_OPEN_DOCUMENT);
    }
}
