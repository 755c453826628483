package velvitro.reader_kotlin.ui.commons.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.userlists.UserList

// Reports a failed load of the user lists to the view state.
class LoadDataErrorHandler(
    private val model: UserListsDialogViewModel
) : suspend (FlowCollector<List<UserList>>, Throwable) -> Unit {
    /**
     * The collector is unused. The state becomes a failed Loaded with no items and the error's
     * message, which may be null.
     */
    override suspend fun invoke(collector: FlowCollector<List<UserList>>, error: Throwable) {
        model._viewState.value = UserListsDialogViewModel.ViewState.Loaded(
            false,
            null,
            error.message
        )
    }
}
