/*
 * Gives view models a UI coroutine scope, delegated to UiCoroutineScope.Impl on the given
 * dispatcher. The scope is opened in init and closed in onCleared. It also offers a connectivity
 * check through the injected NetworkConfig.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.annotation.CallSuper
import app.platform.network.connection.NetworkConfig
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.commons.binding.UiCoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class ScopedViewModel(uiDispatcher: CoroutineDispatcher):
    BaseViewModel(), UiCoroutineScope by UiCoroutineScope.Impl(uiDispatcher),
    KoinComponent {
    private val networkHandler: NetworkConfig by inject()

    fun isConnectionAvailable() = networkHandler.isConnected()

    /**
     * Runs exactly one of the two callbacks, chosen by the connection state at call time; neither
     * is retried when connectivity changes.
     */
    protected fun executesCase(action: () -> Unit,
                               noInternetAction: () -> Unit) {
        if (networkHandler.isConnected()) action() else noInternetAction()
    }


    init {
        initScope()
    }

    /**
     * Subclasses that override this must call super so the scope is destroyed.
     */
    @CallSuper
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
