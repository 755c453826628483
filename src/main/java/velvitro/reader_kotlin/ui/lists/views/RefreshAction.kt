/*
 * Refreshes the fragment's tabs adapter, and does nothing while it is null.
 */
package velvitro.reader_kotlin.ui.lists.views

internal class RefreshAction(private val fragment: UserListsFragment) : () -> Unit {

    override fun invoke() {
        fragment.tabsAdapter?.refresh()
    }
}
