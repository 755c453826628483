/*
 * Sends each link the widget's web view would follow to an outside app through an ACTION_VIEW
 * intent. The small page keeps its content, and the web view loads a link itself only when no app
 * can open it.
 */
package velvitro.reader.reader.selectedText.view.widget.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Links inside a definition or translation open in the browser, not in the small widget
public class WidgetWebViewClient extends WebViewClient {
    private final Context context;

    public WidgetWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The new-task flag is needed because the stored context need not be an activity, and a
        // non-activity context cannot start one without it.
        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Returning false lets the web view load the link in place.
            return false;
        }
        // Returning true tells the web view the link was handled, so it stays on the current page.
        return true;
    }
}
