package velvitro.reader.main.view.intent;

import android.app.ActivityThread;
import android.content.Intent;
import android.net.Uri;

/** Opens a web page in the browser. */
public class BrowserIntent extends Intent {

    public BrowserIntent(String url) {
        super(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public void launch() {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityThread.currentApplication().startActivity(this);
    }
}
