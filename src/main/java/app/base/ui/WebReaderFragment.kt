/*
 * Shows a web page inside a pull-to-refresh layout and switches between the page, a loading
 * overlay, and maintenance or disconnection panels. onCreateView inflates the binding once and
 * keeps the root across view recreations, then configures the refresh layout and the WebView.
 * loadUrl posts to the WebView, and the branch taken depends on whether a URL is already loaded
 * and whether a pull refresh is running. The show* contract methods move to the UI thread and swap
 * what is visible in statusContainer, loadingLayout and the WebView. Maintenance and disconnection
 * can swap in a fresh OtkWebview, so all later calls go through the webView field rather than
 * binding.webview.
 */
package app.base.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding2.ReaderWebBinding
import es.velvitro.edutecarm.R
import velvitro.reader.base.view.App
import velvitro.reader.otk.view.WebReaderContract
import velvitro.reader.otk.view.webview.OtkWebview
import velvitro.reader.otk.view.webview.OverlayWebViewClient
import velvitro.reader.otk.view.webview.ProgressWebChromeClient
import velvitro.reader.utils.AppUtils
import velvitro.reader.utils.analytics.AnalyticsTracker

open class WebReaderFragment : ToolbarFragment(), WebReaderContract {

    private lateinit var binding: ReaderWebBinding
    private lateinit var webView: OtkWebview
    /**
     * Cached so a repeated onCreateView returns the same view tree; binding and webView are only
     * assigned on the first inflation.
     */
    private var rootView: View? = null

    private var disconnectionView: View? = null
    private var maintenanceView: View? = null
    private var refreshEnabled = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null){
            binding = ReaderWebBinding.inflate(inflater, container, false)
            binding.setLifecycleOwner(this)
            rootView = binding.root
            webView = binding.webview
        }
        // The status panels are inflated with no parent on every call and are only attached when a
        // status is displayed.
        disconnectionView = LayoutInflater.from(requireActivity()).inflate(R.layout.view_disconnection, null, false)
        maintenanceView = LayoutInflater.from(requireActivity()).inflate(R.layout.view_maintenance, null, false)
        // Both setups run on every call, including when the cached tree is reused.
        setupRefreshLayout()
        setupWebView()

        AnalyticsTracker.getInstance().logEvent("reader_webview_content")
        return rootView
    }

    private fun setupRefreshLayout() {
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.app_color))
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireActivity(), R.color.transparent))

        // Returning true hands the downward swipe to the page, so no refresh starts.
        binding.swipeRefresh.setOnChildScrollUpCallback { parent, child ->
            canChildScrollUp(parent, child)
        }

        binding.swipeRefresh.setOnRefreshListener { refreshPage() }
    }

    /** Lets reader pages keep the downward swipe instead of triggering a refresh. */
    private fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        // With refresh disabled, the layout itself is turned off and its spinner stopped, so the
        // false result cannot start a refresh.
        return if (!refreshEnabled) {
            parent.isEnabled = false
            parent.isRefreshing = false
            false
        } else {
            val url = webView.url ?: ""
            url.isNotEmpty() &&
                (url.contains("TIPO_STREAMING") || url.contains("nubereader") ||
                 url.contains("/#/") || url.startsWith("blob") || url.contains("pdfviewer"))
        }
    }

    private fun refreshPage() {
        val url = webView.originalUrl ?: ""
        webView.clearContent()
        // The spinner is set before loading so loadUrlWhenReady takes its reloadContent branch
        // when a URL is already loaded.
        binding.swipeRefresh.isRefreshing = true
        loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webView.setInitialScale(1)
        // The client receives this fragment as its WebReaderContract, together with the overlay it
        // manages.
        webView.setWebViewClient(OverlayWebViewClient(this, binding.loadingLayout))
        webView.setWebChromeClient(ProgressWebChromeClient(binding.progressBar))

        with(webView.settings) {
            javaScriptEnabled = true
            userAgentString = AppUtils.getUserAgent()
            setAppCacheEnabled(false)
            saveFormData = false
            allowFileAccess = true
            domStorageEnabled = true
            setGeolocationEnabled(true)
            allowUniversalAccessFromFileURLs = false
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Each setting is applied only on API levels where it exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Registered on every setup, including on a recreated WebView.
        webView.viewTreeObserver.addOnScrollChangedListener(this::onWebViewScroll)
    }

    /** Only allows pull-to-refresh when the page is at the top. */
    private fun onWebViewScroll() {
        binding.swipeRefresh.isEnabled = webView.scrollY == 0
    }

    open fun loadUrl(url: String) {
        // Posting defers the load to the WebView's message queue on the UI thread.
        webView.post { loadUrlWhenReady(url) }
    }

    private fun loadUrlWhenReady(url: String) {
        when {
            // On a first load the page is only requested; the web view is not revealed here.
            webView.url == null -> webView.loadUrl(url)
            binding.swipeRefresh.isRefreshing() -> {
                showWebView()
                // During a pull refresh the content is reloaded and the url argument is not used.
                webView.reloadContent()
            }
            else -> {
                showWebView()
                webView.loadUrl(url)
            }
        }
    }

    open fun canGoBack() = webView.goBackIfPossible()

    protected open fun runJavascript(scripts: String) { webView.post { runScript(scripts) } }

    override fun onPause() { super.onPause(); webView.onPause() }

    override fun onResume() { super.onResume(); webView.onResume() }

    override fun showWebView() { runOnUiThread { revealWebView() } }

    override fun showLoading() { runOnUiThread { displayLoading() } }

    override fun showMaintenance() { runOnUiThread { displayMaintenance() } }

    override fun showDisconnection(requiresFallbackGeneration: Boolean) {
        runOnUiThread { displayDisconnection(requiresFallbackGeneration) }
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    private fun runOnUiThread(action: () -> Unit) = requireActivity().runOnUiThread(action)

    /**
     * Takes effect the next time the refresh layout asks canChildScrollUp.
     */
    open fun disableRefresh() { refreshEnabled = false }

    fun setLoadingState(state: Boolean) {}

    private fun displayMaintenance() {
        // Maintenance always replaces the WebView; disconnection does so only when its flag is
        // set.
        recreateWebView()
        // Clearing first matters because the same panel instance is reused and a view can have
        // only one parent.
        binding.statusContainer.removeAllViews()
        binding.statusContainer.addView(maintenanceView)
        binding.statusContainer.visibility = View.VISIBLE
        binding.statusContainer.bringToFront()
        binding.swipeRefresh.isRefreshing = false
        setLoadingState(false)
    }

    private fun displayDisconnection(recreate: Boolean) {
        if (recreate) recreateWebView()
        binding.statusContainer.removeAllViews()
        binding.statusContainer.addView(disconnectionView)
        binding.statusContainer.visibility = View.VISIBLE
        binding.statusContainer.bringToFront()
        binding.swipeRefresh.isRefreshing = false
        setLoadingState(false)
    }

    private fun recreateWebView() {
        // Skipped when detached, since requireActivity below would throw.
        if (!isAdded()) return

        // The replacement is sized to the full screen and has no URL, so the next loadUrlWhenReady
        // takes the first-load branch.
        val params = ViewGroup.LayoutParams(App.getScreenWidth(), App.getScreenHeight())
        binding.webViewContainer.removeView(webView)
        webView = OtkWebview(requireActivity())
        setupWebView()
        binding.webViewContainer.addView(webView, params)
    }

    private fun revealWebView() {
        binding.statusContainer.removeAllViews()
        binding.loadingLayout.visibility = View.GONE
        binding.statusContainer.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        setLoadingState(true)
        webView.apply { visibility = View.VISIBLE; bringToFront() }
    }

    private fun displayLoading() {
        binding.statusContainer.visibility = View.GONE
        // During a pull refresh the full-screen loading overlay is not shown, leaving the swipe
        // spinner as the indicator.
        if (binding.swipeRefresh.isRefreshing()) {
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        } else {
            binding.loadingLayout.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
        webView.visibility = View.GONE
    }

    /**
     * Example: runScript("a();") evaluates "javascript:(function(){ a();  })()".
     */
    private var scriptTemplate = "javascript:(function(){ %s  })()"

    private fun runScript(scriptFunctions: String) {
        webView.evaluateJavascript(scriptTemplate.replace("%s", scriptFunctions)) { result ->
            this.onScriptResult(result)
        }
    }

    private fun onScriptResult(result: String?) {}

}
