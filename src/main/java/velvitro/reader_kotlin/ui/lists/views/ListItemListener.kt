/*
 * Forwards the opened search item unchanged to the fragment's onItemOpened handler.
 */
package velvitro.reader_kotlin.ui.lists.views

import app.presentation.ui.lists.model.SearchItemUi

internal class ListItemListener(private val fragment: UserListsFragment) : (SearchItemUi) -> Unit {

    override fun invoke(item: SearchItemUi) {
        fragment.onItemOpened(item)
    }
}
