package velvitro.reader_kotlin.ui.lists.viewmodels

import velvitro.commons.binding.SingleEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class UserListsViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    private val _viewState: MutableStateFlow<SingleEvent<ViewState>> =
        MutableStateFlow(SingleEvent(ViewState.Initial))
    val viewState: StateFlow<SingleEvent<ViewState>> get() = _viewState

    init {
        initScope()
    }

    sealed class ViewState {
        object Initial : ViewState()
        object NoConnection : ViewState()
        data class Content<T : Any>(val data: T) : ViewState()
    }

    fun checkedInternetConnection() {
        if (isConnectionAvailable())
            _viewState.value = SingleEvent(ViewState.Content(true))
        else
            _viewState.value = SingleEvent(ViewState.NoConnection)
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
