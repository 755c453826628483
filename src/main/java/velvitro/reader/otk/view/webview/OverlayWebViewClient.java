package velvitro.reader.otk.view.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velvitro.reader.otk.view.WebReaderContract;

/** Keeps the loading overlay over the page while it loads, then shows the page, or the disconnection or maintenance notice. */
public class OverlayWebViewClient extends WebViewClient {

    private final WebReaderContract contract;
    private final View loadingLayout;
    private boolean failed;

    public OverlayWebViewClient(WebReaderContract contract, View loadingLayout) {
        this.contract = contract;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        failed = false;
        loadingLayout.setVisibility(View.VISIBLE);
        contract.showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // OtkWebview.clearContent: the pages before the blank one go once it has loaded
        if ("about:blank".equals(url)) view.clearHistory();
        loadingLayout.setVisibility(View.GONE);
        if (!failed) {
            contract.showWebView();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            failed = true;
            contract.showDisconnection(false);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);
        if (request.isForMainFrame() && response.getStatusCode() >= 500) {
            failed = true;
            contract.showMaintenance();
        }
    }
}
