/*
 * Shows and changes the patron's auto-accept-holds choice. requestAutoAcceptHolds asks for the
 * current value, using the stored string value, and publishes it in holdChecked.
 * notifyAutoAcceptHolds sends a change, and each result it emits is passed on to the status flow
 * before being reported. Both calls cover the switch with Shown while they run and end with
 * Hidden, which carries the error message when a request fails.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.ObserveStatusUseCase
import app.reader.interactor.ObserveUserAccessUseCase
import app.reader.interactor.SetFlagUseCase
import app.reader.interactor.UpdateFlagUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The patron's "accept holds automatically" setting: read from the library, changed on the library and
 * kept locally. The switch is covered ([ViewState.Shown]) while a request is running.
 */
class SettingsHoldsViewModel(
    applicationScope: CoroutineDispatcher,
    private val updateFlagUseCase: UpdateFlagUseCase,
    private val getStringValueUseCase: GetStringValueUseCase,
    private val observeUserAccessUseCase: ObserveUserAccessUseCase,
    setFlagUseCase: SetFlagUseCase,
    private val observeStatusUseCase: ObserveStatusUseCase
) : ScopedViewModel(applicationScope) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Hidden())
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _holdChecked = MutableLiveData<Boolean>()
    val holdChecked: LiveData<Boolean> = _holdChecked

    fun requestAutoAcceptHolds() = launch {
        observeUserAccessUseCase.observeUserAccess(getStringValueUseCase.getStringValue())
            .onStart { _viewState.value = ViewState.Shown }
            .catch { _viewState.value = ViewState.Hidden(it.message) }
            .collect {
                _holdChecked.value = it
                _viewState.value = ViewState.Hidden()
            }
    }

    fun notifyAutoAcceptHolds(autoAccept: Boolean) {
        // Choosing the value already shown sends nothing. Before the first read, holdChecked is
        // null, so either choice is sent.
        if (_holdChecked.value == autoAccept) return
        launch {
            // Each emitted result is handed to observeStatus, and that flow is collected in full
            // before the result reaches collect. A failure in it therefore also rolls the switch
            // back.
            updateFlagUseCase.updateFlag(autoAccept)
                .onEach { observeStatusUseCase.observeStatus(it).collect { } }
                .onStart { _viewState.value = ViewState.Shown }
                .catch {
                    // On failure the switch is set to the opposite of the requested value. After
                    // the guard above, that is the value shown before, unless it was still unset.
                    _holdChecked.value = !autoAccept
                    _viewState.value = ViewState.Hidden(it.message)
                }
                .collect {
                    _holdChecked.value = autoAccept
                    _viewState.value = ViewState.Hidden()
                }
        }
    }

    sealed class ViewState {
        object Shown : ViewState()
        data class Hidden(val errorMessage: String? = null) : ViewState()
    }
}
