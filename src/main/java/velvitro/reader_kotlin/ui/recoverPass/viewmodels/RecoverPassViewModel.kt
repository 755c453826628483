/*
 * Sends a password-reset request for a card number or e-mail and reports `Loading`, `Sent` or
 * `Error` through `viewState`. Blank input is ignored, and the identifier is trimmed before it is
 * sent.
 */
package velvitro.reader_kotlin.ui.recoverPass.viewmodels

import app.reader.interactor.recoverpass.SearchModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** Asking the library to send a password reset to the patron with this card number or e-mail. */
class RecoverPassViewModel(
    dispatcher: CoroutineDispatcher,
    private val recoverPassword: SearchModel
) : ScopedViewModel(dispatcher) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    fun sendRecoverPass(identifier: String) {
        // Blank input returns at once, so the state does not change.
        if (identifier.isBlank()) return
        launch {
            // Surrounding spaces are removed, so "  1234 " is sent as "1234".
            recoverPassword(identifier.trim())
                .onStart { _viewState.value = ViewState.Loading }
                .catch { _viewState.value = ViewState.Error(it.message ?: "") }
                .collect { _viewState.value = ViewState.Sent }
        }
    }

    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        object Sent : ViewState()
        data class Error(val message: String) : ViewState()
    }
}
