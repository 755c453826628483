/*
 * Shows an external web page in a WebView and measures how long it stays in the foreground.
 * onCreate configures the WebView before reading the title, URL and resource id from the intent
 * and loading the page. onResume stamps a start time, and onStop passes start and end to
 * ReadTracker and then clears the start, so each interval is saved once. An inner chrome client
 * moves full-screen content views onto the window decor view and afterwards restores the previous
 * UI flags and orientation.
 */
package velvitro.reader.record.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.data.record.presenter.ReadTracker;
import app.base.ui.BaseActivity;

import es.velvitro.edutecarm.R;

import java.util.Calendar;

import velvitro.reader.otk.view.webview.OtkWebview;
import velvitro.reader.utils.AppUtils;

public class ExternalLinkActivity extends BaseActivity {

    @BindView(R.id.webview)
    OtkWebview mOtkWebview;
    @BindView(R.id.webProgressBar)
    View webProgressBar;

    /**
     * Empty defaults let readIntentExtras leave them alone when there are no extras, and let
     * onStop call isEmpty on resourceId without a null check.
     */
    private String title = "";
    private String url = "";
    private String resourceId = "";
    private ReadTracker readTracker;
    /**
     * Null means no interval is open; onResume sets it and onStop clears it after saving.
     */
    private Long startTime;

    /**
     * Replaces the current chrome client with one that grants the protected-media resource when a
     * page asks for it and passes any other request to the default WebChromeClient handling. It
     * runs from loadPage after setupWebView, so for matching URLs it takes the place of
     * FullscreenChromeClient.
     */
    private void setupPermissionHandling() {
        if(mOtkWebview != null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mOtkWebview.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onPermissionRequest(PermissionRequest request) {
                        String[] resources = request.getResources();
                        for (String resource : resources) {
                            if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                                request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
                                return;
                            }
                        }
                        super.onPermissionRequest(request);
                    }
                });
            }
        }
    }

    /**
     * Bundle.getString with a default returns the empty string for a missing key, so each field
     * ends up as either the extra or empty.
     */
    private void readIntentExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            this.title = extras.getString("bundler_title", "");
            this.url = extras.getString("bundler_url", "");
            this.resourceId = extras.getString("bundler_resource_id", "");
        }
    }

    public void setupWebView() {
        mOtkWebview.setInitialScale(1);

        mOtkWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webProgressBar.setVisibility(View.GONE);
            }
        });

        mOtkWebview.setWebChromeClient(new FullscreenChromeClient());
        mOtkWebview.getSettings().setBuiltInZoomControls(true);
        mOtkWebview.getSettings().setDisplayZoomControls(false);
        mOtkWebview.getSettings().setJavaScriptEnabled(true);
        mOtkWebview.getSettings().setUserAgentString(AppUtils.getUserAgent());
        mOtkWebview.getSettings().setSaveFormData(false);
        mOtkWebview.getSettings().setAllowFileAccess(false);
        mOtkWebview.getSettings().setDomStorageEnabled(true);
        mOtkWebview.getSettings().setGeolocationEnabled(true);
        mOtkWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mOtkWebview.getSettings().setLoadWithOverviewMode(true);
        mOtkWebview.getSettings().setUseWideViewPort(true);
        mOtkWebview.getSettings().setAllowFileAccess(false);
        mOtkWebview.getSettings().setAppCacheEnabled(true);
    }

    /**
     * Sets the activity title and, for URLs containing the checked substring, installs the
     * permission handler before loading.
     */
    public void loadPage(String url, String title) {
        this.setTitle(title);
        if(url.contains("open.spotify")){
            this.setupPermissionHandling();
        }
        mOtkWebview.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.readTracker = new ReadTracker();
        setContentView(R.layout.fragment_webview_external);
        ButterKnife.bind(this);
        setBackNavigationIcon();
        setupWebView();
        readIntentExtras(getIntent());
        loadPage(this.url, this.title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading a blank page and pausing the WebView stop the old page's content once the
        // activity is destroyed.
        mOtkWebview.loadUrl("about:blank");
        mOtkWebview.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mOtkWebview.restoreState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mOtkWebview.onResume();
        this.startTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's history into the activity's state bundle; onRestoreInstanceState
        // hands the same bundle to restoreState.
        mOtkWebview.saveState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Long endTime = Calendar.getInstance().getTimeInMillis();
        // Example: resumed at 1000 ms and stopped at 61000 ms saves a 60000 ms span for
        // resourceId. Because startTime is nulled, a second onStop with no onResume between them
        // saves nothing, and an empty resourceId skips saving.
        if (!this.resourceId.isEmpty() && this.startTime != null) {
            this.readTracker.saveReadingTime(this.resourceId, this.startTime, endTime);
            this.startTime = null;
        }
    }

    /**
     * A non-null fullscreenView marks full-screen mode; the saved UI flags, orientation and
     * callback belong to that one view.
     */
    private class FullscreenChromeClient extends WebChromeClient {
        private View fullscreenView;
        private CustomViewCallback customViewCallback;
        private int originalSystemUiVisibility;
        private int originalOrientation;

        FullscreenChromeClient() {}

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Returns null unless a view is full screen, otherwise a bitmap decoded from a fixed
            // resource id.
            return this.fullscreenView == null ? null : BitmapFactory.decodeResource(ExternalLinkActivity.this.getApplicationContext().getResources(), 2130837573);
        }

        /**
         * Reverses onShowCustomView: removes the view, restores the saved flags and orientation,
         * then tells the WebView through the stored callback that the view is hidden. It relies on
         * a preceding onShowCustomView having stored that callback.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) ExternalLinkActivity.this.getWindow().getDecorView()).removeView(this.fullscreenView);
            this.fullscreenView = null;
            ExternalLinkActivity.this.getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
            ExternalLinkActivity.this.setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            // A show request while a view is already full screen hides the current one and drops
            // the new view.
            if (this.fullscreenView != null) {
                onHideCustomView();
                return;
            }
            this.fullscreenView = view;
            this.originalSystemUiVisibility = ExternalLinkActivity.this.getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = ExternalLinkActivity.this.getRequestedOrientation();
            this.customViewCallback = customViewCallback;
            ((FrameLayout) ExternalLinkActivity.this.getWindow().getDecorView()).addView(this.fullscreenView, new FrameLayout.LayoutParams(-1, -1));
            ExternalLinkActivity.this.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }
}
