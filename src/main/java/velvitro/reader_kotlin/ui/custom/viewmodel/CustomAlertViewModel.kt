/*
 * Holds the alert's text as LiveData: setMessage assigns the private mutable field on the main
 * thread, and observers see the read-only view.
 */
package velvitro.reader_kotlin.ui.custom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class CustomAlertViewModel : BaseViewModel() {

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    fun setMessage(message: String) {
        _message.value = message
    }
}
