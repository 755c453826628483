/*
 * Runs a password change and exposes its progress as a StateFlow of ViewState for the screen to
 * collect. savePassword launches in the ScopedViewModel's scope, passes both passwords, the value
 * from getStringValueUseCase and the session token to the use case, and maps the resulting flow to
 * screen states.
 */
package velvitro.reader_kotlin.ui.changePass.viewmodels

import app.reader.interactor.ChangePasswordUseCase
import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.ObserveUserFlagUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** Changing the signed-in patron's password on the library. */
class ChangePassViewModel(
    applicationScope: CoroutineDispatcher,
    private val getStringValueUseCase: GetStringValueUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase,
    observeUserFlagUseCase: ObserveUserFlagUseCase
) : ScopedViewModel(applicationScope) {

    /**
     * Starts at Idle, so the screen sees neither loading nor error before the first save.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    /**
     * LoadingState is set before each attempt, so a repeated, equal ErrorState still reaches
     * collectors even though StateFlow drops values equal to its current one. A false result gives
     * ErrorState(null), while a thrown error keeps its message.
     */
    fun savePassword(newPassword: String, currentPassword: String, sessionToken: String) = launch {
        changePasswordUseCase.changePassword(newPassword, currentPassword, getStringValueUseCase.getStringValue(), sessionToken)
            .onStart { _viewState.value = ViewState.LoadingState }
            .catch { _viewState.value = ViewState.ErrorState(it.message) }
            .collect { changed ->
                _viewState.value = if (changed) ViewState.SuccessState else ViewState.ErrorState(null)
            }
    }

    /**
     * Idle before any attempt, Loading while it runs, then Success, or Error with an optional
     * message.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object LoadingState : ViewState()
        object SuccessState : ViewState()
        data class ErrorState(val message: String?) : ViewState()
    }
}
