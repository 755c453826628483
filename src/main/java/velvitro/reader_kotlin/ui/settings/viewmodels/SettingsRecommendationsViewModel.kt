/*
 * Reads and changes whether recommendations are shown for the signed-in user.
 * requestShowRecommendations takes the stored user id. If the id is empty, it only sets
 * showRecommendations to true; otherwise it loads the current choice into recommendationsChecked.
 * notifyShowRecommendations sends a new choice, and the flag it gets back decides whether the new
 * value or the old one is kept. viewState starts as Empty, moves to Loading(true) during a request
 * and ends in Content with the outcome.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.ObserveSettingUseCase
import app.reader.interactor.ObserveUserStatusUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * Whether the library may show the patron recommendations. Without a signed-in patron
 * [showRecommendations] asks for the login.
 */
class SettingsRecommendationsViewModel(
    applicationScope: CoroutineDispatcher,
    private val getStringValueUseCase: GetStringValueUseCase,
    private val observeUserStatusUseCase: ObserveUserStatusUseCase,
    private val observeSettingUseCase: ObserveSettingUseCase
) : ScopedViewModel(applicationScope) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Empty)
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _recommendationsChecked = MutableLiveData<Boolean>()
    val recommendationsChecked: LiveData<Boolean> = _recommendationsChecked

    private val _showRecommendations = MutableLiveData<Boolean>()
    val showRecommendations: LiveData<Boolean> = _showRecommendations

    fun requestShowRecommendations() {
        val userId = getStringValueUseCase.getStringValue()
        // With an empty id no request starts and viewState is left as it was.
        if (userId.isEmpty()) {
            _showRecommendations.value = true
            return
        }
        launch {
            observeUserStatusUseCase.observeUserStatus(userId)
                .onStart { _viewState.value = ViewState.Loading(true) }
                .catch { _viewState.value = ViewState.Content(false) }
                .collect {
                    _recommendationsChecked.value = it
                    _viewState.value = ViewState.Content(true)
                }
        }
    }

    fun notifyShowRecommendations(show: Boolean) {
        // Choosing the value already checked sends nothing. While it is still null, either choice
        // is sent.
        if (_recommendationsChecked.value == show) return
        launch {
            // The emitted flag says whether the change was kept. For show = true, stored = false
            // sets recommendationsChecked back to false with Content(false). stored = true sets it
            // to true with Content(true).
            observeSettingUseCase.observeSetting(show)
                .onStart { _viewState.value = ViewState.Loading(true) }
                .catch { _viewState.value = ViewState.Content(false) }
                .collect { stored ->
                    _recommendationsChecked.value = if (stored) show else !show
                    _viewState.value = ViewState.Content(stored)
                }
        }
    }

    sealed class ViewState {
        data class Loading(val isLoading: Boolean) : ViewState()
        data class Content(val success: Boolean) : ViewState()
        object Empty : ViewState()
    }
}
