/*
 * Turns each batch of user lists from the flow into custom list items and publishes them as a
 * successful Loaded state, replacing what the dialog showed before.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.presentation.mappers.toCustomListItem
import velvitro.reader.domain.userlists.UserList

class LoadDataCollector(
    private val filter: String?,
    private val model: UserListsDialogViewModel
) : FlowCollector<List<UserList>> {
    override suspend fun emit(value: List<UserList>) {
        // A non-null filter goes to the mapping of every item, and a null filter maps items
        // without it; the error field stays null either way.
        filter?.let {
            model._viewState.value = UserListsDialogViewModel.ViewState.Loaded(
                true,
                value.map { toCustomListItem(it, filter) },
                null
            )
        } ?: let {
            model._viewState.value = UserListsDialogViewModel.ViewState.Loaded(
                true,
                value.map { toCustomListItem(it) },
                null
            )
        }
    }
}
