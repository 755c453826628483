/*
 * Passes each reported item count straight to the fragment's updateCount.
 */
package velvitro.reader_kotlin.ui.lists.views

internal class ItemCountListener(private val fragment: UserListsFragment) : (Int) -> Unit {

    override fun invoke(count: Int) {
        fragment.updateCount(count)
    }
}
