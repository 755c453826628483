/*
 * Adds three helpers to WebView. clearContent stops any load, shows a blank page and clears the
 * back history; goBackIfPossible returns true only when it moved back, so a caller can fall back
 * to its own back handling otherwise.
 */
package velvitro.reader.otk.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view of the library's web content, with clearing, reloading and going back. */
public class OtkWebview extends WebView {

    public OtkWebview(Context context) {
        super(context);
    }

    public OtkWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearContent() {
        stopLoading();
        loadUrl("about:blank");
        clearHistory();
    }

    public void reloadContent() {
        reload();
    }

    public boolean goBackIfPossible() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }
}
