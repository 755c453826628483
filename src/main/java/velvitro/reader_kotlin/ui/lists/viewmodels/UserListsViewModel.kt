/*
 * Holds a one-shot view state for the user lists screen, which starts as Idle. A connection check
 * publishes Checked(true) when a connection is available and Error otherwise. The coroutine scope
 * is set up in init and torn down in onCleared, before the parent's cleanup runs.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import velvitro.commons.binding.SingleEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class UserListsViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    private val _viewState: MutableStateFlow<SingleEvent<ViewState>> =
        MutableStateFlow(SingleEvent(ViewState.Idle))
    val viewState: StateFlow<SingleEvent<ViewState>> get() = _viewState

    init {
        initScope()
    }

    sealed class ViewState {
        object Idle : ViewState()
        object Error : ViewState()
        data class Checked(val data: Boolean) : ViewState()
    }

    fun checkedInternetConnection() {
        // Each call wraps the result in a new SingleEvent, so the observer gets a fresh event to
        // consume.
        _viewState.value = SingleEvent(if (isConnectionAvailable()) ViewState.Checked(true) else ViewState.Error)
    }

    override fun onCleared() {
        // The scope is destroyed before super.onCleared runs, so the model's own coroutines end
        // first.
        destroyScope()
        super.onCleared()
    }
}
