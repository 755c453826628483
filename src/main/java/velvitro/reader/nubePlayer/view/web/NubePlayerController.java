/*
 * Handles the web view's page progress and its full-screen video requests. Progress below 100
 * shows the progress bar, and completion asks the attached progress view to hide it. A full-screen
 * request swaps the web view for the video container and hides the system bars; the hide request
 * reverses each step and reports back through the stored callback.
 */
package velvitro.reader.nubePlayer.view.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import velvitro.reader.nubePlayer.view.ProgressView;

/** Shows the page's load progress and plays its videos full screen in the video container. */
public class NubePlayerController extends WebChromeClient {
    private final View rootView;
    private final ViewGroup videoContainer;
    private final View progressBar;
    private final WebView webView;
    /**
     * Set by attach; until then, a finished load hides nothing.
     */
    private ProgressView progressView;
    private View customView;
    private CustomViewCallback customViewCallback;

    public NubePlayerController(View rootView, ViewGroup videoContainer, View progressBar, WebView webView) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public void attach(ProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100 && progressView != null) {
            progressView.hideProgress();
        } else if (newProgress < 100) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view can show at a time: a second request is refused by reporting it
        // hidden at once.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        webView.setVisibility(View.GONE);
        videoContainer.addView(view);
        videoContainer.setVisibility(View.VISIBLE);
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onHideCustomView() {
        // Ignored when no view is showing, so customViewCallback is never used while it is null.
        if (customView == null) return;
        videoContainer.removeView(customView);
        videoContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        customView = null;
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }
}
