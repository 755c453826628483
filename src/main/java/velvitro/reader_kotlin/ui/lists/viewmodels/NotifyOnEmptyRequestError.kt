/*
 * When the empty request fails, sets the list-detail model's view state to Error.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.ViewState

class NotifyOnEmptyRequestError(private val model: UserListDetailViewModel) {

    fun invokeSuspend() {
        model._viewState.value = ViewState.Error
    }
}
