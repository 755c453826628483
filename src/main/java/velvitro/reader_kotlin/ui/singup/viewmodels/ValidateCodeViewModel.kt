/*
 * Supplies the sign-up code step with the library configuration and checks a code.
 * getConfiguration publishes the configuration only when one is returned; a null result leaves the
 * LiveData untouched. validateCode trims the code and moves viewState to Other(true) while
 * checking. It ends in Failure carrying the result: each emitted answer as isValid with no
 * message, or false with the exception's message on error.
 */
package velvitro.reader_kotlin.ui.singup.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reader.interactor.GetConfigUseCase
import app.reader.interactor.signup.ValidateCodeUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.ConfigurationData
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The promotional code step of the sign-up: the library's message and checking the code with the library. */
class ValidateCodeViewModel(
    dispatcher: CoroutineDispatcher,
    private val getConfigUseCase: GetConfigUseCase,
    private val userInteractor: ValidateCodeUseCase
) : ScopedViewModel(dispatcher) {

    /**
     * Other(false) is the idle state shown before any check has started.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Other(false))
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _configuration = MutableLiveData<ConfigurationData>()
    val configuration: LiveData<ConfigurationData> = _configuration

    fun getConfiguration() {
        getConfigUseCase.getConfig()?.let { _configuration.value = it }
    }

    fun validateCode(code: String) = launch {
        // Surrounding spaces are removed first, so " ABC " is sent as "ABC".
        userInteractor.validate(code.trim())
            .onStart { _viewState.value = ViewState.Other(true) }
            .catch { _viewState.value = ViewState.Failure(false, it.message) }
            .collect { valid -> _viewState.value = ViewState.Failure(valid, null) }
    }

    sealed class ViewState {
        /** The library's answer: [isValid] the code was accepted, else [errorMessage] says why (may be null). */
        data class Failure(val isValid: Boolean, val errorMessage: String?) : ViewState()
        data class Other(val isLoading: Boolean) : ViewState()
    }
}
