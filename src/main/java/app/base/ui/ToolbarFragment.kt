package app.base.ui

import android.content.DialogInterface
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.data.preferences.HandlePreferences
import es.velvitro.edutecarm.R
import org.koin.android.ext.android.get
import org.koin.androidx.scope.ScopeFragment
import velvitro.reader.main.view.MainContainerFragment

// A screen that sets the host's app bar (title, back arrow) and shows its dialogs through the host.
// Its view model and use cases come from the Koin scope named after the screen (ViewModelModule).
abstract class ToolbarFragment : ScopeFragment() {

    interface DialogHandler {
        fun showDialog(title: Int, message: Int, okRes: Int, positiveListener: DialogInterface.OnClickListener)

        fun showTwoButtonDialog(
            title: Int, message: Int,
            positiveButton: Int, positiveListener: DialogInterface.OnClickListener,
            negativeButton: Int, negativeListener: DialogInterface.OnClickListener
        )

        fun showErrorMessage(errorMessage: String)
    }

    /**
     * Kept even when the host has no action bar, so resetToolbar can replay it later.
     */
    private var toolbarTitle: String? = null
    private var toolbarBack = false

    /**
     * Null unless the activity implements DialogHandler. Every dialog and error call then does
     * nothing.
     */
    private val dialogHandler: DialogHandler? get() = activity as? DialogHandler

    /**
     * Null when the host is not an AppCompatActivity or has no support action bar.
     */
    protected val hostActionBar: ActionBar? get() = (activity as? AppCompatActivity)?.supportActionBar

    // Puts this screen's title and back arrow back on the app bar (after another screen changed them).
    open fun resetToolbar() {
        // Does nothing until a title has been set once.
        toolbarTitle?.let { showToolbar(it, toolbarBack) }
    }

    fun setToolbarTitle(title: String, showBack: Boolean) {
        toolbarTitle = title
        toolbarBack = showBack
        hostActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            this.title = title
            setDisplayHomeAsUpEnabled(showBack)
            // The home button is enabled only when the back arrow shows.
            setHomeButtonEnabled(showBack)
        }
    }

    // Over a section that sits in a container (the "More" menu) the container hands the app bar's items to the
    // section, not to the screens over it: this screen's items then come to it when tapped.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if ((parentFragment as? MainPaneFragment)?.parentFragment is MainContainerFragment)
            for (i in 0 until menu.size()) menu.getItem(i).setOnMenuItemClickListener { onOptionsItemSelected(it) }
    }

    // Changes only the title, keeping the back arrow as it is.
    open fun title(title: String) = setToolbarTitle(title, toolbarBack)

    fun getActivity(action: (FragmentActivity) -> Unit) {
        activity?.let(action)
    }

    fun showToolbar(title: String, showBack: Boolean) {
        setToolbarTitle(title, showBack)
        // Shows the bar as well, in case another screen hid it.
        hostActionBar?.show()
    }

    // The section cannot load without a connection: its title, and the no-connection message.
    fun showError(title: String, showBack: Boolean) {
        showToolbar(title, showBack)
        showErrorRes(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION)
    }

    fun showError(message: String? = null) {
        // A null or empty message falls back to the generic error text.
        dialogHandler?.showErrorMessage(
            if (message.isNullOrEmpty()) getString(R.string.REUSABLE_KEY_GENERIC_ERROR) else message
        )
    }

    // The app's stored settings (language, screen, holds...).
    fun getColorTheme(): HandlePreferences = get()

    // Runs [action] on the host activity's main thread while this screen is attached.
    fun runOnActivity(action: () -> Unit) {
        // Dropped when the screen is not attached to an activity.
        activity?.runOnUiThread(action)
    }

    fun showErrorRes(messageRes: Int) {
        dialogHandler?.showErrorMessage(getString(messageRes))
    }

    // A title of -1 means no title.
    fun showDualDialog(
        titleRes: Int, messageRes: Int,
        positiveRes: Int, onPositive: DialogInterface.OnClickListener,
        negativeRes: Int, onNegative: DialogInterface.OnClickListener
    ) {
        dialogHandler?.showTwoButtonDialog(titleRes, messageRes, positiveRes, onPositive, negativeRes, onNegative)
    }
}
