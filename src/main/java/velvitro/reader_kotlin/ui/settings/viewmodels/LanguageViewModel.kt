/*
 * Stores a chosen language code locally and then requests the locale settings for that code.
 * Progress is reported through viewState: Idle at first, Loading when the request starts, then
 * Updated with true or false once the flow ends. Emitted values are discarded, so the outcome is
 * the only thing the screen learns.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import app.data.preferences.HandlePreferences
import app.reader.interactor.GetLocaleSettingsUseCase
import app.reader.interactor.SetFlagUseCase
import app.reader.interactor.SetStringUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The language screen: keeps the chosen language and tells the library the patron's new locale. */
class LanguageViewModel(
    dispatcher: CoroutineDispatcher,
    private val preferences: HandlePreferences,
    private val getLocaleSettingsUseCase: GetLocaleSettingsUseCase,
    setFlagUseCase: SetFlagUseCase,
    setStringUseCase: SetStringUseCase
) : ScopedViewModel(dispatcher) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    /**
     * The code is written to preferences before the request, so it stays saved even when the
     * request fails.
     */
    fun postPatronsConfigLocale(languageCode: String) = launch {
        preferences.setLocale(languageCode)
        // Set by catch and read by onCompletion. onCompletion sits after catch, so it runs once
        // catch has recorded any error. A normal finish leaves it null and reports success.
        var failure: Throwable? = null
        getLocaleSettingsUseCase.getLocaleSettings(languageCode)
            .onStart { _viewState.value = ViewState.Loading }
            .catch { failure = it }
            .onCompletion { _viewState.value = ViewState.Updated(failure == null) }
            .collect { }
    }

    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        data class Updated(val success: Boolean) : ViewState()
    }
}
