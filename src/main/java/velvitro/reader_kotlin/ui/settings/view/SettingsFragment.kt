/*
 * Shows the settings menu as a list of rows and opens the chosen setting either inside its own
 * settings container or as a secondary pane. On a tablet in portrait, a click highlights the row
 * and swaps the matching child fragment into the container. The highlighted row's id is saved with
 * the instance state and clicked again on restore; with no saved row, the bookshelves row is
 * clicked. On other devices the row's fragment goes to showSecondaryFragment, tagged with its
 * class name. Holds, recommendations and the language dialog first check connectivity and show an
 * error instead when offline.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.ui.MainPaneFragment
import app.base.ui.dialogs.about.AboutDialogHelper
import app.base.utils.isLandscape
import app.base.utils.isTablet
import app.data.binding.SettingsBinding
import es.velvitro.edutecarm.R
import velvitro.reader.utils.network.ConnectivityUtils
import velvitro.reader.utils.widgets.ItemRowWithIcon

class SettingsFragment : MainPaneFragment(), View.OnClickListener {

    private lateinit var binding: SettingsBinding

    /**
     * Root view of the inflated layout
     */
    private var rootView: View? = null

    /**
     * Row currently highlighted in tablet portrait mode. Only onClick sets it, and only in that
     * mode, so it stays null on phones and in landscape, and onSaveInstanceState then stores
     * nothing.
     */
    private var selectedRow: ItemRowWithIcon? = null

    /**
     * Filled from the settings string in onCreateView and reused each time the toolbar is shown
     * again.
     */
    private var title: String = ""

    companion object {

        @JvmStatic
        fun create(): SettingsFragment = SettingsFragment()
    }

    /**
     * Show to user selected option inside the settings container
     *
     * @param fragment the target fragment
     */
    private fun replaceFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.settingContainer, fragment, fragment.tag)
        transaction.commit()
        // Runs the committed replacement at once rather than on a later pass, so the new child is
        // already in the container when this method returns.
        childFragmentManager.executePendingTransactions()
    }

    /**
     * Open bookshelves fragment.
     */
    private fun openBookshelves() {
        // Each open method repeats this test: tablet portrait embeds the fragment in the
        // container, while phones and tablets in landscape show it as a secondary fragment.
        if (requireContext().isTablet() && !requireContext().isLandscape()) {
            replaceFragment(SettingsBookshelvesFragment.create())
        } else {
            showSecondaryFragment(
                SettingsBookshelvesFragment.create(),
                SettingsBookshelvesFragment::class.java.name
            )
        }
    }

    /**
     * Open Mode Fragment.
     */
    private fun openMode() {
        if (requireContext().isTablet() && !requireContext().isLandscape()) {
            replaceFragment(SettingsModeFragment.create())
        } else {
            showSecondaryFragment(
                SettingsModeFragment.create(),
                SettingsModeFragment::class.java.name
            )
        }
    }

    /**
     * Open Holds Fragment.
     */
    private fun openHolds() {
        // Connectivity is checked before the fragment is created, so nothing is built or shown
        // while offline.
        if (!ConnectivityUtils.isConnected()) {
            showErrorRes(R.string.ERROR_NO_INTERNET_CONNECTION)
        } else {
            if (requireContext().isTablet() && !requireContext().isLandscape()) {
                replaceFragment(SettingsHoldsFragment.create())
            } else {
                showSecondaryFragment(
                    SettingsHoldsFragment.create(),
                    SettingsHoldsFragment::class.java.name
                )
            }
        }
    }

    /**
     * Show the dialog of the language row; needs a connection.
     */
    private fun openLanguage() {
        if (ConnectivityUtils.isConnected().not()) {
            showErrorRes(R.string.ERROR_NO_INTERNET_CONNECTION)
        } else {
            // Opens a dialog rather than a fragment, which is why onClick leaves the current row
            // highlight unchanged for the language row.
            AboutDialogHelper().apply {
                attach(this@SettingsFragment.activity)
                show()
            }
        }

    }

    /**
     * Open Screen Fragment.
     */
    private fun openScreen() {
        if (requireContext().isTablet() && !requireContext().isLandscape()) {
            replaceFragment(SettingsScreenFragment.create())
        } else {
            showSecondaryFragment(
                SettingsScreenFragment.create(),
                SettingsScreenFragment::class.java.name
            )
        }
    }

    /**
     * Open Recommendation Fragment.
     */
    private fun openRecommendation() {

        if (ConnectivityUtils.isConnected().not()) {
            showErrorRes(R.string.ERROR_NO_INTERNET_CONNECTION)
        } else {
            if (requireContext().isTablet() && !requireContext().isLandscape()) {
                replaceFragment(SettingsRecommendationsFragment.create())
            } else {
                showSecondaryFragment(
                    SettingsRecommendationsFragment.create(),
                    SettingsRecommendationsFragment::class.java.name
                )
            }
        }
    }


    /**
     * A null id, from a click with a null view, or any id not listed matches no branch and does
     * nothing.
     */
    private fun handleRowClick(id: Int?) {
        when (id) {
            R.id.item_row_bookshelves -> {
                openBookshelves()
            }
            R.id.item_row_hold -> {
                openHolds()
            }
            R.id.item_row_screen -> {
                openScreen()
            }
            R.id.item_row_language -> {
                openLanguage()
            }
            R.id.item_row_mode -> {
                openMode()
            }
            R.id.item_recommendation -> {
                openRecommendation()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On returning to view on a tablet in portrait, clicking the bookshelves row refills the
        // container and restores the title. rootView is only set after onCreateView, so this needs
        // the view to exist.
        if (!hidden && requireContext().isTablet() && !requireContext().isLandscape()) {
            this.onClick(rootView!!.findViewById(R.id.item_row_bookshelves))
            showToolbar(title, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView keeps the inflated root because createPlaceholderView and the row lookups in
        // onHiddenChanged and onViewStateRestored go through it.
        binding = SettingsBinding.inflate(inflater, container, false).apply {
            rootView = this.root
        }
        title = getString(R.string.SETTINGS)
        setTitle(title)

        bindAboutInfo()
        bindListeners()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun bindListeners() {
        with(binding){
            itemRowBookshelves.setOnClickListener(this@SettingsFragment)
            itemRowHold.setOnClickListener(this@SettingsFragment)
            itemRowScreen.setOnClickListener(this@SettingsFragment)
            itemRowMode.setOnClickListener(this@SettingsFragment)
            itemRowLanguage.setOnClickListener(this@SettingsFragment)
            itemRecommendation.setOnClickListener(this@SettingsFragment)
        }
    }

    fun bindAboutInfo() {
        val versionLabel = getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION)
        val finalVersionLabel = String.format(versionLabel, "4.3.0")
        binding.textFooterVersion.text = """
            $finalVersionLabel
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_TECHNOLOGY)}
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION_YEAR)}
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_ALL_RIGHTS)}
            """.trimIndent()

        // Mode row is only visible when the flavor name contains "odilotest"
        binding.itemRowMode.visibility = when{
            "edutecarm".contains("odilotest") -> View.VISIBLE
            else -> View.GONE
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        selectedRow?.let {
            // Stores the row's view id under "ItemDefault". When no row was selected the key is
            // absent and getInt later returns 0.
            outState.putInt("ItemDefault", it.id)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        if (requireContext().isTablet() && !requireContext().isLandscape()) {
            // A value of 0 means there is no saved row. For example, a saved holds row id is found
            // in rootView, and clicking it reopens holds, including its connectivity check.
            if (savedInstanceState != null && savedInstanceState.getInt("ItemDefault") != 0) {
                showToolbar(title, true)
                this.onClick(rootView!!.findViewById(savedInstanceState.getInt("ItemDefault")))
            } else {
                this.onClick(binding.itemRowBookshelves)
            }
        }
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Before the cast, the previous row is unhighlighted so that only one row is selected at a
        // time. The language row is excluded so its dialog does not move the highlight.
        if (requireContext().isTablet() && !requireContext().isLandscape() && id != R.id.item_row_language) {
            val itemClick = v as ItemRowWithIcon?
            if (selectedRow != null) {
                selectedRow!!.setSelectedView(false)
            }

            selectedRow = itemClick
            selectedRow!!.setSelectedView(true)
        }
        handleRowClick(id)
    }

    /**
     * rootView is non-null only after onCreateView has run.
     */
    override fun createPlaceholderView(): View = rootView!!

    override fun setSecondaryVisible(visible: Boolean) {
        super.setSecondaryVisible(visible)
        onHiddenChanged(visible)
        // Once the secondary pane is hidden, the toolbar goes back to the settings title.
        if (!visible) showToolbar(title, true)
    }

}
