/*
 * Passes the keep-screen-on choice straight to the feature use case. The call runs on the caller's
 * thread, not in a launched coroutine, and nothing is read back or published.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import app.reader.interactor.SetFeatureUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** Keeps the screen on while reading, or not. */
class SettingsScreenViewModel(
    applicationScope: CoroutineDispatcher,
    private val setFeatureUseCase: SetFeatureUseCase
) : ScopedViewModel(applicationScope) {

    fun notifyScreenPowerOn(keepScreenOn: Boolean) {
        setFeatureUseCase.setFeature(keepScreenOn)
    }
}
