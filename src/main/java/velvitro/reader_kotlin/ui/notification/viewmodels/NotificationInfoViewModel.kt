/*
 * Deletes an opened notification by passing its id to `markNotificationsRead`, and reports the
 * returned ids as `Deleted`. A failure is reported as `Deleted` with no ids, so the screen checks
 * `isSuccess`.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import app.reader.interactor.MarkNotificationsReadUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** One notification opened: deleting it. */
class NotificationInfoViewModel(
    dispatcher: CoroutineDispatcher,
    private val markNotificationsReadUseCase: MarkNotificationsReadUseCase
) : ScopedViewModel(dispatcher) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    /**
     * `StateFlow` drops a value equal to the current one, so resetting to `Idle` lets the same
     * result be posted again.
     */
    fun initUiState() {
        _viewState.value = ViewState.Idle
    }

    fun notifyDeleteNotification(notificationId: String) = launch {
        markNotificationsReadUseCase.markNotificationsRead(listOf(notificationId))
            .catch { _viewState.value = ViewState.Deleted(emptyList()) }
            .collect { _viewState.value = ViewState.Deleted(it) }
    }

    sealed class ViewState {
        object Idle : ViewState()
        /** [deletedIds]: the notifications the library deleted. */
        data class Deleted(val deletedIds: List<String>) : ViewState() {
            /**
             * True when at least one id came back.
             */
            fun isSuccess() = deletedIds.isNotEmpty()
        }
    }
}
