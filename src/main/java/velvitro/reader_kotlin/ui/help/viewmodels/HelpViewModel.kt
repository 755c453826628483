/*
 * Reads the help URL from configuration on demand and publishes it as LiveData, so observers of
 * helpUrl see a value only after getUrlHelp is called.
 */
package velvitro.reader_kotlin.ui.help.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reader.interactor.GetConfigUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class HelpViewModel(uiDispatcher: CoroutineDispatcher,
                    val getConfiguration: GetConfigUseCase
) : ScopedViewModel(uiDispatcher) {


    private val _helpUrl = MutableLiveData<String?>()
    val helpUrl: LiveData<String?> = _helpUrl

    fun getUrlHelp() {
        val config = getConfiguration.getConfig()
        // A missing config publishes null rather than keeping the previous URL; LiveData's value
        // setter must run on the main thread.
        _helpUrl.value = config?.helpUrl
    }

}
