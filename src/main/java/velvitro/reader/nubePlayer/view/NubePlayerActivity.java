/*
 * Shows remote reader, player or course content in a WebView and closes through the page's own
 * pause button. onCreate inflates and binds the layout and registers a receiver for the
 * noisy-audio broadcast, which onDestroy unregisters. onPostCreate reads URL, title and content
 * type from the intent, builds the NubePlayerController, configures the WebView and then loads the
 * URL. Back press injects a script that clicks pause, and its callback sets RESULT_OK, finishes
 * and destroys the WebView later.
 */
package velvitro.reader.nubePlayer.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.BaseActivity;

import es.velvitro.edutecarm.R;

import velvitro.reader.nubePlayer.view.data.type.NubeContentType;
import velvitro.reader.nubePlayer.view.web.NubePlayerController;
import velvitro.reader.nubePlayer.view.web.NubePlayerWebViewClient;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.CrashReporter;

public class NubePlayerActivity extends BaseActivity implements ProgressView {

    @BindView(R.id.container_video_view)
    View mContainerVideoView;

    @BindView(R.id.nube_webview)
    WebView mNubeView;

    @BindView(R.id.nube_progress)
    View webProgressBar;

    private View rootView;
    /**
     * Created in onPostCreate and installed as the WebView's chrome client, so it is null before
     * then.
     */
    private NubePlayerController controller;

    private String url = "";
    private String title = "";
    private NubeContentType contentType;

    // Pauses playback when the audio output becomes noisy (e.g. headphones unplugged)
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast arrives only between registration in onCreate and onDestroy; the pause
            // is posted through the WebView's queue rather than run inside onReceive.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                mNubeView.post(() -> pausePlayback());
            }
        }

        private void pausePlayback() {
            // Clicks the first element carrying both classes iconButton and pause; no callback is
            // given, so unlike pauseVideo this leaves the screen open.
            String js = "document.getElementsByClassName('iconButton pause')[0].click(); console.log('PAUSE PLAYING')";
            String insertJs = String.format("javascript:(function(){ %s  })()", js);
            mNubeView.evaluateJavascript(insertJs, null);
        }
    };

    @Override
    public boolean moveDatabaseFrom(Context context, String name) {
        return super.moveDatabaseFrom(context, name);
    }

    /**
     * Lets whoever holds this activity as a ProgressView hide the progress view; updateTitle hides
     * it directly instead of calling this.
     */
    @Override
    public void hideProgress() {
        webProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so back press does not close the screen itself; closing
        // happens in pauseVideo's script callback through finishWithResult.
        mNubeView.post(() -> pauseVideo());
    }

    @SuppressLint("UnsafeExtras")
    private void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if(extras != null) {
            url = extras.getString("bundle_nubereader_url", "");
            contentType = (NubeContentType) extras.get("bundle_nubereader_type");
            title = extras.getString("bundle_nubereader_title", "");
            updateTitle();
            // Compares by code here but by identity in updateTitle; a type whose code matches
            // NUBEREADER's is reported as reader content, any other as video or audio.
            if(contentType.getCode() == NubeContentType.NUBEREADER.getCode()) {
                CrashReporter.setNubereaderInfo(url);
            } else {
                CrashReporter.setVideoAudio(url);
            }
        }
    }

    private void updateTitle() {
        // Example: NUBECOURSE with an empty title shows "NubePlayer"; a type outside the three
        // leaves the current title. The reader case also hides the progress view at once.
        if (contentType == NubeContentType.NUBEREADER) {
            webProgressBar.setVisibility(View.GONE);
            setTitle(title.isEmpty() ? "NubeReader" : title);
        }
        else if (contentType == NubeContentType.NUBEPLAYER || contentType == NubeContentType.NUBECOURSE) {
            setTitle(title.isEmpty() ? "NubePlayer" : title);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        mNubeView.setInitialScale(1);
        mNubeView.getSettings().setJavaScriptEnabled(true);
        mNubeView.getSettings().setUserAgentString(AppUtils.getUserAgent());
        mNubeView.getSettings().setAppCacheEnabled(false);
        mNubeView.getSettings().setSaveFormData(false);
        mNubeView.getSettings().setAllowFileAccess(true);
        mNubeView.getSettings().setDomStorageEnabled(true);
        mNubeView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mNubeView.getSettings().setLoadWithOverviewMode(true);
        mNubeView.getSettings().setUseWideViewPort(true);
        mNubeView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The renderer priority call exists only from Android O; waivedWhenNotVisible drops that
        // priority while the WebView is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int priority = 1;
            boolean waivedWhenNotVisible = true;
            mNubeView.setRendererPriorityPolicy(priority, waivedWhenNotVisible);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mNubeView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptThirdPartyCookies(mNubeView, true);
        }
        mNubeView.setWebViewClient(new NubePlayerWebViewClient(this));
        // controller must already exist here, which is why onPostCreate creates it before calling
        // setupWebView.
        mNubeView.setWebChromeClient(controller);
    }

    /**
     * Load URL
     * @param url URL
     */
    private void loadUrl(String url) {
        mNubeView.loadUrl(url);
    }

    private void destroyWebView() {
        mNubeView.destroy();
    }

    /**
     * Finishes with RESULT_OK and no result data; the WebView is destroyed 2500 ms later rather
     * than at once.
     */
    private void finishWithResult(String currentTime) {
        setResult(Activity.RESULT_OK);
        finish();
        mNubeView.postDelayed(() -> destroyWebView(), 2500);
    }

    private void pauseVideo() {
        String js = "document.getElementsByClassName('iconButton pause')[0].click(); console.log('PAUSE PLAYING')";
        String insertJs = String.format("javascript:(function(){ %s  })()", js);
        // The callback runs once the script has been evaluated, so the screen closes only after
        // the pause click has been attempted.
        mNubeView.evaluateJavascript(insertJs, currentTime -> finishWithResult(currentTime));
    }

    /**
     * Load URL through the view's message queue
     * @param url URL
     */
    private void loadUrlDeferred(String url) {
        // Posting defers the load until the view's queue runs, after onPostCreate has finished
        // setup.
        mNubeView.post(() -> loadUrl(url));
    }

    /**
     * Creates the Activity
     * @param savedInstanceState stored data
     *                           can be null
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        rootView = layoutInflater.inflate(R.layout.layout_nubeplayer, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);

        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Paired with unregisterReceiver in onDestroy; without that call the receiver would
        // outlive the activity.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Initializes data, start the web viewer and load the remote page
     * @param savedInstanceState stored data
     *                           can be null
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBackNavigationIcon();
        // The intent is read first so url and contentType are set before the WebView is configured
        // and loadUrlDeferred runs.
        handleIntent(getIntent());

        controller = new NubePlayerController(rootView,
                (ViewGroup) mContainerVideoView, webProgressBar, mNubeView);
        controller.attach(this);

        setupWebView();
        loadUrlDeferred(url);
    }
}
