/*
 * Shows a book club page in the inherited web reader and drives it from BookClubViewModel. The
 * observers are registered in onCreateView, before the base view exists. onViewCreated then
 * disables refresh and asks the view model to load, passing the current colour theme code. The
 * view model's loading flag, URL and name arrive as LiveData and become spinner, page load or
 * title changes.
 */
package velvitro.bookclub.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.WebReaderFragment
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookClubFragment : WebReaderFragment() {

    private val viewModel: BookClubViewModel by viewModel()


    companion object {
        @JvmStatic
        fun newInstance() = BookClubFragment()
    }

    private fun observeViewModel() {
        viewModel.showOtkViewLoading.observe(viewLifecycleOwner) {
            onLoadingChanged(it)
        }
        viewModel.bookClubUrl.observe(viewLifecycleOwner) {
            onBookClubUrlChanged(it)
        }
        viewModel.bookClubName.observe(viewLifecycleOwner) {
            onBookClubNameChanged(it)
        }
    }

    /**
     * Only a true value acts; false leaves whatever the base fragment is showing.
     */
    private fun onLoadingChanged(loading: Boolean) {
       if(loading) {
           showLoading()
       }
    }

    /**
     * An empty URL means there is nothing to load, so the disconnection state is shown instead.
     */
    private fun onBookClubUrlChanged(url: String) {
       if (url.isNotEmpty()) {
           loadUrl(url)
       } else {
           showDisconnection(false)
       }
    }

    /**
     * An empty name is ignored, so the blank title set in onCreateView stays.
     */
    private fun onBookClubNameChanged(title: String) {
       if (title.isNotEmpty()) {
           title(title)
       }
    }

    /**
     * Before the base class reveals the page, a script clicks the first child of the second
     * element with class navigateBack; if that element is absent the script fails inside the page.
     */
    override fun showWebView() {
        val anchorLogout =
            "$(document.getElementsByClassName(\"navigateBack\")[1].children[0]).click()"
        runJavascript(anchorLogout)
        super.showWebView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableRefresh()
        reloadBookClub(true)
    }

    /**
     * False does nothing, so callers can pass a condition straight through.
     */
    fun reloadBookClub(load: Boolean) {
        if (load) {
            viewModel.loadBookClub(getColorTheme().themeCode())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        title("")
        observeViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
