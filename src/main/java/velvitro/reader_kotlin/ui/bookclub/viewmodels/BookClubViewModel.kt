package velvitro.reader_kotlin.ui.bookclub.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reader.interactor.GetConfigUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class BookClubViewModel(
    uiDispatcher: CoroutineDispatcher,
    val getConfiguration: GetConfigUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _bookClubUrl  =  MutableLiveData<String>()
    val bookClubUrl: LiveData<String> = _bookClubUrl

    private val _bookClubName  =  MutableLiveData<String>()
    val bookClubName: LiveData<String> = _bookClubName

    private val _showOtkViewLoading  =  MutableLiveData<Boolean>()
    val showOtkViewLoading: LiveData<Boolean> = _showOtkViewLoading

    init {
        initScope()
    }

    fun loadBookClub(bookClubToken: String) {
        val config = getConfiguration.getConfig()

        if (bookClubToken.isEmpty()){
            _showOtkViewLoading.setValue(true)
        } else {
            _showOtkViewLoading.setValue(false)
            _bookClubUrl.setValue("${config?.bookClubUrl()}auth/tokenin/$bookClubToken?app=android")
        }
        _bookClubName.setValue(config?.bookClubName())
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
