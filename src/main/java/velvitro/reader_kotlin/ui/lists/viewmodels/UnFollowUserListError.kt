/*
 * When unfollowing fails, sets the list-detail model to Error; the exception is never read.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.ViewState

class UnFollowUserListError(private val model: UserListDetailViewModel) {

    fun invokeSuspend(exception: Throwable) {

        model._viewState.value = ViewState.Error
    }
}
