/*
 * Exposes configuration-derived web addresses to the information web view screen through read-only
 * LiveData, each backed by a private mutable holder that only this view model writes. Each getter
 * reads the current configuration once, when it is called, and publishes the result to its
 * observers.
 */
package velvitro.reader_kotlin.ui.information.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import app.reader.interactor.GetConfigUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * ViewModel for InformationWebview screen
 */
class InformationWebViewViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetConfigUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _urlTerms: MutableLiveData<String> = MutableLiveData()
    val urlTerms: LiveData<String> = _urlTerms

    private val _privatePolicyApps: MutableLiveData<String> = MutableLiveData()
    val privatePolicyApps: LiveData<String> = _privatePolicyApps

    private val _forgotPassword: MutableLiveData<String> = MutableLiveData()
    val forgotPassword: LiveData<String> = _forgotPassword

    private val _register: MutableLiveData<String> = MutableLiveData()
    val register: LiveData<String> = _register

    /**
     * Method that get the privacity URL
     */
    fun getPrivacy() {
        // Assigning value directly must happen on the main thread; a missing configuration or
        // field becomes an empty string, so observers always get a non-null value.
        _privatePolicyApps.value = getConfiguration.getConfig()?.privatePolicyApps ?: ""
    }

    fun getTerms() {
        // Same null-to-empty rule as the privacy address, applied to the terms field.
        _urlTerms.value = getConfiguration.getConfig()?.terms ?: ""
    }

}
