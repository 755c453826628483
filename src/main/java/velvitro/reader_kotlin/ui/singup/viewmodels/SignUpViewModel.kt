/*
 * Gives the sign-up host a view state that starts as Idle. Idle is the only state declared and
 * nothing here sets another value, so it stays Idle.
 */
package velvitro.reader_kotlin.ui.singup.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The sign-up screen that hosts the registration steps. */
class SignUpViewModel(applicationScope: CoroutineDispatcher) : ScopedViewModel(applicationScope) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    sealed class ViewState {
        object Idle : ViewState()
    }
}
