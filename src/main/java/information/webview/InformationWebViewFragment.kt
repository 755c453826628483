/*
 * Loads information pages into the inherited web reader, taking each URL either from string
 * resources or from values the view model publishes. onViewCreated registers observers on the view
 * model's LiveData, disables refresh, and then reads the resource URLs into fields. openTerms and
 * openPrivacy only ask the view model to fetch. Their page loads later, when the observer fires,
 * and falls back to the resource URL if the published value is empty. Every load passes through
 * the overridden loadUrl, which routes PDF links through the viewer prefix.
 */
package information.webview

import android.os.Bundle
import android.view.View
import app.base.ui.WebReaderFragment
import es.velvitro.edutecarm.R
import velvitro.reader.main.view.intent.BrowserIntent
import velvitro.reader.utils.network.ConnectivityUtils
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the information pages (accessibility, terms, privacy, registration...) in a web view
 */
class InformationWebViewFragment : WebReaderFragment() {

    private val viewModel by viewModel<InformationWebViewViewModel>()
    /**
     * These URL fields stay empty until onViewCreated reads them from string resources.
     */
    private var accessibilityUrl = ""
    private var registerUrl = ""
    private var forgotPasswordUrl = ""
    private var termsUrl = ""
    private var privacyUrl = ""
    private var createAccountUrl = ""

    private fun observeUrls() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view and are added
        // again each time the view is created.
        viewModel.urlTerms.observe(viewLifecycleOwner) { termsUrl: String ->
            onTermsUrlChanged(
                termsUrl
            )
        }
        viewModel.privatePolicyApps.observe(viewLifecycleOwner) { privacyUrl: String ->
            onPrivacyUrlChanged(
                privacyUrl
            )
        }
        viewModel.forgotPassword.observe(viewLifecycleOwner) { forgotPasswordUrl: String ->
            onForgotPasswordUrlChanged(
                forgotPasswordUrl
            )
        }
        viewModel.register.observe(viewLifecycleOwner) { registerUrl: String ->
            onRegisterUrlChanged(
                registerUrl
            )
        }
    }

    /**
     * An empty published terms URL falls back to the resource URL read in onViewCreated, rather
     * than loading nothing.
     */
    private fun onTermsUrlChanged(termsUrl: String) {
        if (termsUrl.isNotEmpty()) {
            loadUrl(termsUrl)
        } else {
            loadUrl(this.termsUrl)
        }
    }

    private fun onPrivacyUrlChanged(privacyUrl: String) {
        if (privacyUrl.isNotEmpty()) {
            loadUrl(privacyUrl)
        } else {
            loadUrl(this.privacyUrl)
        }
    }

    /**
     * Unlike terms and privacy, an empty value here is ignored and no page loads.
     */
    private fun onForgotPasswordUrlChanged(forgotPasswordUrl: String) {
        if (forgotPasswordUrl.isNotEmpty()) {
            loadUrl(forgotPasswordUrl)
        }
    }

    private fun onRegisterUrlChanged(registerUrl: String) {
        if (registerUrl.isNotEmpty()) {
            loadUrl(registerUrl)
        }
    }

    override fun loadUrl(url: String) {
        var urlManipulate = url
        // PDF documents are opened through the viewer URL prefix
        if (url.contains(".pdf")) {
            urlManipulate = BrowserIntent.PDF_VIEWER_URL + url
        }
        super.loadUrl(urlManipulate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUrls()
        disableRefresh()
        // These are read after observeUrls but still inside onViewCreated, so the fallbacks are
        // set before LiveData delivers values, which it does only once the view is started.
        accessibilityUrl = requireContext().getString(R.string.accessibilityURL)
        registerUrl = requireContext().getString(R.string.registerURL)
        forgotPasswordUrl = requireContext().getString(R.string.forgotPasswordURL)
        termsUrl = requireContext().getString(R.string.termsUrl)
        privacyUrl = requireContext().getString(R.string.privacyUrl)
        createAccountUrl = requireContext().getString(R.string.create_adobe_accountUrl)
    }

    fun openAccessibility() {
        loadUrl(accessibilityUrl)
    }

    fun openCreateAccount() {
        ConnectivityUtils.checkConnection()
        loadUrl(createAccountUrl)
    }

    fun openForgotPassword() {
        if (forgotPasswordUrl.isNotEmpty()) {
            loadUrl(forgotPasswordUrl)
        }
    }

    /**
     * This only triggers the fetch. The page loads when privatePolicyApps publishes, through
     * onPrivacyUrlChanged.
     */
    fun openPrivacy() {
        viewModel.getPrivacy()
    }

    fun openRegister() {
        if (registerUrl.isNotEmpty()) {
            loadUrl(registerUrl)
        }
    }

    fun openTerms() {
        viewModel.getTerms()
    }

    companion object {
        /**
         * Creates a new instance of the InformationWebViewFragment
         */
        @JvmStatic
        fun newInstance() = InformationWebViewFragment()
    }
}
