/*
 * Opens the record with the received id through the fragment, marking the navigation origin as
 * LISTS.
 */
package velvitro.reader_kotlin.ui.lists.views

import velvitro.reader.record.model.network.navigation.NavigationOrigin

internal class SearchQueryListener(private val fragment: UserListsFragment) : (String) -> Unit {

    override fun invoke(id: String) {
        fragment.openRecordById(id, NavigationOrigin.LISTS)
    }
}
