/*
 * Collects the result of an unfollow request. Each emitted list clears the followed flag, marks
 * the cached UI list as unfollowed if one is present, and then publishes FollowList(false).
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.userlists.UserList
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.ViewState

class UnFollowUserListCollector(private val model: UserListDetailViewModel) : FlowCollector<UserList> {

    override suspend fun emit(value: UserList) {
        model._followed.value = false

        model.userListUi?.isFollowed = false

        model._viewState.value = ViewState.FollowList(false)
    }
}
