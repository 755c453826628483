package velvitro.reader.main.view.intent;

import android.app.ActivityThread;
import android.content.Intent;
import android.net.Uri;

import es.velvitro.edutecarm.R;
import velvitro.reader.base.view.App;

/** Opens a web page in the browser. */
public class BrowserIntent extends Intent {

    /** Prefix that opens a PDF document's URL in the library server's web viewer. */
    public static final String PDF_VIEWER_URL = App.getAppContext().getString(R.string.BASE_URL) + "viewer?url=";

    public BrowserIntent(String url) {
        super(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public void launch() {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityThread.currentApplication().startActivity(this);
    }
}
