/*
 * Reads and changes the display mode flag, publishing its value in isEnable and the request state
 * in viewState. Both calls go to Loading when they start. They then go to Ready(true) for each
 * emitted value, or to Ready(false) on failure, which leaves isEnable unchanged. Before any call
 * the state is Ready(false) and isEnable holds no value.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reader.interactor.ObserveBooleanFlagUseCase
import app.reader.interactor.ObserveLoggedInUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The app's display mode switch: reads the stored mode and stores a new one. */
class SettingsModeViewModel(
    applicationScope: CoroutineDispatcher,
    private val observeLoggedInUseCase: ObserveLoggedInUseCase,
    private val observeBooleanFlagUseCase: ObserveBooleanFlagUseCase
) : ScopedViewModel(applicationScope) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Ready(false))
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _isEnable = MutableLiveData<Boolean>()
    val isEnable: LiveData<Boolean> = _isEnable

    /**
     * Each call launches a new collection; nothing here cancels an earlier one.
     */
    fun getStatusMode() = launch {
        observeLoggedInUseCase.observeLoggedIn()
            .onStart { _viewState.value = ViewState.Loading }
            .catch { _viewState.value = ViewState.Ready(false) }
            .collect {
                _isEnable.value = it
                _viewState.value = ViewState.Ready(true)
            }
    }

    /**
     * isEnable shows the value the flow emits, not the requested enabled.
     */
    fun notifyChangeMode(enabled: Boolean) = launch {
        observeBooleanFlagUseCase.observeBooleanFlag(enabled)
            .onStart { _viewState.value = ViewState.Loading }
            .catch { _viewState.value = ViewState.Ready(false) }
            .collect {
                _isEnable.value = it
                _viewState.value = ViewState.Ready(true)
            }
    }

    sealed class ViewState {
        object Loading : ViewState()
        data class Ready(val success: Boolean) : ViewState()
    }
}
