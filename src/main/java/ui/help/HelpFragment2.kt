/*
 * Loads a help page into the inherited web reader. Creating the view starts observing the view
 * model's help URL, and once the view exists the fragment asks the view model for it; each
 * non-empty value published is then loaded.
 */
package ui.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.WebReaderFragment
import es.velvitro.edutecarm.R
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HelpFragment2 : WebReaderFragment() {

    private val viewModel: HelpViewModel by viewModel()

    private fun observeHelpUrl() {
        viewModel.helpUrl.observe(viewLifecycleOwner) {
            onHelpUrlChanged(it.orEmpty())
        }
    }

    private fun onHelpUrlChanged(helpUrl: String) {
        if (helpUrl.isNotEmpty())
            loadUrl(helpUrl)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refetches only while hidden and when the web view has no back history, so a page the
        // user navigated into is left in place.
        if (!isVisibleToUser && !canGoBack())
            viewModel.getUrlHelp()
    }

    override fun showWebView() {
        runJavascript("$('button').click()")
        super.showWebView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing false here triggers the first URL request through the override above.
        setUserVisibleHint(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        showToolbar(getString(R.string.HELP), false)
        observeHelpUrl()
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
