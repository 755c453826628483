package app.base.ui

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import app.core.record.domain.model.RecordItem
import app.databinding2.MainBinding
import app.presentation.ui.lists.model.SearchItemUi
import es.velvitro.edutecarm.R
import velvitro.reader.record.model.network.navigation.NavigationOrigin
import velvitro.reader.main.view.BackPressHandler
import velvitro.reader.record.view.RecordFragment
import velvitro.reader.search.view.searchResult.SearchResultFragment

// A section of the main screen: its own view in the main frame, and a stack of secondary screens
// (record detail, search results, sub-settings...) over it in the secondary frame.
abstract class MainPaneFragment : ToolbarFragment(), BackPressHandler {

    /**
     * Only set between onCreateView and onDestroyView, so setSecondaryVisible does nothing outside
     * that span.
     */
    private var binding: MainBinding? = null

    abstract fun createPlaceholderView(): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val main = MainBinding.inflate(inflater, container, false)
        val content = createPlaceholderView()
        (content.parent as? ViewGroup)?.removeView(content)
        main.mainFramelayout.addView(content)
        binding = main
        // The last secondary screen gone, the section shows again (and refreshes, as a container's revealed screen does)
        childFragmentManager.addOnBackStackChangedListener {
            if (childFragmentManager.backStackEntryCount == 0) {
                setSecondaryVisible(false)
                onHiddenChanged(false)
            }
        }
        return main.root
    }

    // The section's app bar (title, menu, colour) as soon as it shows, in a pane or a container alike.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetToolbar()
    }

    override fun onDestroyView() {
        // Drops the views so the fragment does not hold them past its view.
        binding = null
        super.onDestroyView()
    }

    // Called when a secondary screen covers the section (true) or the section shows again (false).
    open fun setSecondaryVisible(visible: Boolean) {
        binding?.let {
            // The section is hidden, not removed, so its state survives under the secondary
            // screens.
            it.mainFramelayout.visibility = if (visible) View.GONE else View.VISIBLE
            // Kept from screen readers too, so a covered section is not read out.
            it.mainFramelayout.importantForAccessibility = if (visible)
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    fun showSecondaryFragment(fragment: Fragment?, tag: String?) {
        // A null fragment or a detached section opens nothing.
        if (fragment == null || !isAdded) return
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right)
            .add(R.id.secondary_framelayout, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
        // Runs the add now, so the section is hidden only once the new screen is in place.
        childFragmentManager.executePendingTransactions()
        setSecondaryVisible(true)
    }

    fun hideSecondaryPane() {
        if (!isAdded || childFragmentManager.backStackEntryCount == 0) return
        // A null name with INCLUSIVE pops the whole stack at once, back to the section.
        childFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        setSecondaryVisible(false)
    }

    // Back inside the section: the top secondary screen goes; false when there is none.
    open fun onBackPressed2(): Boolean {
        if (!isAdded || childFragmentManager.backStackEntryCount == 0) return false
        val top = childFragmentManager.findFragmentById(R.id.secondary_framelayout)
        // A nested section gets the first chance to close its own secondary screens.
        if (top is MainPaneFragment && top.onBackPressed2()) return true
        return childFragmentManager.popBackStackImmediate()
    }

    // Back while the section sits in a container (the "More" menu): its own secondary screens go first.
    override fun handleBackPress(): Boolean = onBackPressed2()

    fun openRecordById(recordId: String, origin: NavigationOrigin) {
        val fragment = RecordFragment.newInstance(null, recordId, origin.source, false)
        showSecondaryFragment(fragment, RecordFragment::class.java.name + recordId)
    }

    fun openRecord(record: RecordItem, origin: NavigationOrigin) {
        val fragment = RecordFragment.newInstance(record, record.recordId, origin.source, record.format.isEpub)
        showSecondaryFragment(fragment, RecordFragment::class.java.name + record.recordId)
    }

    fun showSearchResult(searchItem: SearchItemUi) {
        val fragment = SearchResultFragment.newInstanceByList(searchItem)
        showSecondaryFragment(fragment, SearchResultFragment::class.java.name)
    }

    // The section's title on the app bar (the names its sections call it by).
    fun setTitle2(title: String) = showToolbar(title, false)

    fun setTitle(title: String) = showToolbar(title, false)

    override fun title(title: String) = showToolbar(title, false)

    fun setupToolbar(title: String, showBack: Boolean) = showToolbar(title, showBack)

    fun showNoInternetDialog() = showErrorRes(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY)

    // The main toolbar as this section wants it whenever the section shows again.
    open fun setToolbarTheme() = setMainToolbarVisible(true)

    override fun resetToolbar() {
        super.resetToolbar()
        setToolbarTheme()
    }

    fun setMainToolbarVisible(visible: Boolean) {
        // No effect when the host has no support action bar.
        hostActionBar?.let { if (visible) it.show() else it.hide() }
    }

    fun setToolbarColor(colorRes: Int) {
        // Colour resource resolved now; changes only the bar, not the status bar.
        hostActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), colorRes)))
    }

    // Title and back arrow, the arrow tinted with [iconColorRes].
    fun setTitleAndNavigation(title: String, showBack: Boolean, iconColorRes: Int) {
        showToolbar(title, showBack)
        (activity as? BaseActivity)?.setNavigationIconTint(iconColorRes)
    }

    fun Menu.setToolbarTintColor(colorRes: Int) = tintMenu(this, colorRes)

    fun tintMenu(menu: Menu, colorRes: Int) {
        val tint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), colorRes))
        for (i in 0 until menu.size()) {
            menu.getItem(i).icon?.let { icon ->
                val wrapped = DrawableCompat.wrap(icon.mutate())
                DrawableCompat.setTintList(wrapped, tint)
                menu.getItem(i).icon = wrapped
            }
        }
    }
}
