package velvitro.reader.nubePlayer.view.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velvitro.reader.nubePlayer.view.ProgressView;

/** Keeps the player's pages in the web view and hides the progress once a page is loaded. */
public class NubePlayerWebViewClient extends WebViewClient {
    private final ProgressView progressView;

    public NubePlayerWebViewClient(ProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false makes the web view load every link itself instead of handing it to
        // another app.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs for every finished page, so the progress is hidden again after each navigation.
        progressView.hideProgress();
    }
}
