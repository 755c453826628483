package velvitro.reader_kotlin.ui.lists.viewmodels

import app.presentation.ui.lists.models.UserListUi
import kotlinx.coroutines.flow.FlowCollector

class LoadedListsCollector(
    private val model: FollowedUserListsViewModel,
    private val source: Int
) : FlowCollector<List<UserListUi?>> {

    override suspend fun emit(value: List<UserListUi?>) {
        model.handleCollect(value, source)
        model._viewState.value = FollowedUserListsViewModel.ViewState.Content(
            success = true, emptyData = model.adapter.itemCount == 0
        )
    }

}
