/*
 * Fills the "more" menu's state for the screen. `loadData` sets the menu visibility and
 * configuration directly from their use cases, then starts two independent coroutines, one for the
 * library and one for the unread notification count. A failure in one coroutine does not stop the
 * other.
 */
package velvitro.reader_kotlin.ui.more.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reader.interactor.GetClientLibraryUseCase
import app.reader.interactor.GetConfigUseCase
import app.reader.interactor.GetUserUseCase
import app.reader.interactor.ObserveIntegerUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.ConfigurationData
import velvitro.reader.domain.MenuVisibility
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The "more" menu: which entries the library offers, its name and logo, and the unread notifications. */
class MoreViewModel(
    dispatcher: CoroutineDispatcher,
    private val getConfigUseCase: GetConfigUseCase,
    private val observeIntegerUseCase: ObserveIntegerUseCase,
    private val getClientLibraryUseCase: GetClientLibraryUseCase,
    private val getUserUseCase: GetUserUseCase
) : ScopedViewModel(dispatcher) {

    private val _menuVisibility = MutableLiveData<MenuVisibility>()
    val menuVisibility: LiveData<MenuVisibility> = _menuVisibility

    private val _configuration = MutableLiveData<ConfigurationData?>()
    val configuration: LiveData<ConfigurationData?> = _configuration

    private val _clientLibrary = MutableLiveData<ClientLibrary?>()
    val clientLibrary: LiveData<ClientLibrary?> = _clientLibrary

    /**
     * Starts at 0, so the badge has a value before the count arrives.
     */
    private val _unreadNotifications = MutableLiveData(0)
    val unreadNotifications: LiveData<Int> = _unreadNotifications

    fun loadData() {
        _menuVisibility.value = getUserUseCase.getUser()
        _configuration.value = getConfigUseCase.getConfig()
        // On failure the library becomes null, which the screen sees as no library data.
        launch {
            getClientLibraryUseCase.getClientLibrary()
                .catch { _clientLibrary.value = null }
                .collect { _clientLibrary.value = it }
        }
        launch {
            // Keeps collecting every count the flow emits until it ends or the scope is cancelled.
            // Each `loadData` call starts another collector. On failure the count is set to 0.
            observeIntegerUseCase.observeInteger()
                .catch { _unreadNotifications.value = 0 }
                .collect { _unreadNotifications.value = it }
        }
    }
}
