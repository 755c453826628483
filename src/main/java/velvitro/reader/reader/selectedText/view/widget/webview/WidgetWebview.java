/*
 * A web view for widget content that installs its own page client, built with the view's context,
 * as soon as it is created from layout attributes. It also sets a chrome client that keeps every
 * default behaviour.
 */
package velvitro.reader.reader.selectedText.view.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import velvitro.reader.utils.widgets.LollipopFixedWebView;

public class WidgetWebview extends LollipopFixedWebView {

    public WidgetWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClients();
    }

    private void setupClients() {
        WebViewClient client = new WidgetWebViewClient(getContext());
        setWebViewClient(client);
        WebChromeClient chromeClient = new WebChromeClient() {
        };
        setWebChromeClient(chromeClient);
    }
}
