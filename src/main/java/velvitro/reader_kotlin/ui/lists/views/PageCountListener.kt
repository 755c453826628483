/*
 * Passes each received count to the fragment's updateCount, as ItemCountListener does.
 */
package velvitro.reader_kotlin.ui.lists.views

internal class PageCountListener(private val fragment: UserListsFragment) : (Int) -> Unit {

    override fun invoke(count: Int) {
        fragment.updateCount(count)
    }
}
