/*
 * Collects loaded user lists for one source: each emission goes to the view model's handleCollect
 * together with that source id, after which the view state becomes successful content.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.userlists.UserList

class LoadedListsCollector(
    private val model: FollowedUserListsViewModel,
    private val source: Int
) : FlowCollector<List<UserList>> {

    override suspend fun emit(value: List<UserList>) {
        model.handleCollect(value, source)
        // Runs after handleCollect so itemCount already reflects the new lists; emptyData is true
        // only when the adapter ends with zero items.
        model._viewState.value = FollowedUserListsViewModel.ViewState.Content(
            success = true, emptyData = model.adapter.itemCount == 0
        )
    }

}
