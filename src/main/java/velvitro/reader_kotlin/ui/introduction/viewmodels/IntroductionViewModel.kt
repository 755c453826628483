/*
 * Drives an introduction screen whose content comes from configuration. notifyViewCreated loads
 * the config in a coroutine, posts the texts and link to LiveData, and then emits an Image state.
 * When the timer is positive, a countdown posts the remaining percentage to progressBar and
 * switches viewState to Closed when it ends. Closing and navigating also set Closed. The scope is
 * opened in init and released in onCleared.
 */
package velvitro.reader_kotlin.ui.introduction.viewmodels

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reader.interactor.GetConfigUseCase
import app.utils.DeviceUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader.main.view.intent.BrowserIntent
import velvitro.reader.utils.widgets.recyclerview.FilterItemAnimator
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class IntroductionViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetConfigUseCase) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Idle : ViewState()
        object Closed : ViewState()
        data class Image(val urlImage: String) : ViewState()
    }

    private var mCountDownTimer: CountDownTimer? = null

    private val _description = MutableLiveData<String>()
    val description: LiveData<String> = _description

    private val _hyperlinkButtonText = MutableLiveData<String>()
    val hyperlinkButtonText: LiveData<String> = _hyperlinkButtonText

    private val _header = MutableLiveData<String>()
    val header: LiveData<String> = _header

    private val _urlLink = MutableLiveData<String>()
    val urlLink: LiveData<String> = _urlLink

    private val _progressBar = MutableLiveData<Int>()
    val progressBar: LiveData<Int> = _progressBar

    val customAnimator: FilterItemAnimator = FilterItemAnimator()

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> =_viewState

    init {
        initScope()
    }

    // Reports the remaining time as a percentage and closes the view when it runs out.
    private inner class ProgressTimer(private val totalMillis: Long) :
        CountDownTimer(totalMillis, 1) {
        override fun onTick(millisUntilFinished: Long) {
            // Remaining time over total, so the value falls toward 0; e.g. 2500 ms left of 5000
            // gives 50. Multiplying before dividing avoids integer truncation to 0.
            val percentValue: Int = ((millisUntilFinished * 100 / totalMillis).toInt())
            _progressBar.postValue(percentValue)
        }

        override fun onFinish() {
            _progressBar.postValue(0)
            _viewState.value = ViewState.Closed
        }
    }

    private fun initTimer(timerInSeconds: Long) {
        _progressBar.postValue(0)
        // The config timer is in seconds, so 5 becomes 5000 ms.
        mCountDownTimer = ProgressTimer(timerInSeconds * 1000)
        (mCountDownTimer as CountDownTimer).start()
    }

    fun initUiState() {
        _viewState.value = ViewState.Idle
    }

    fun navigateTo(view: View, url: String) {
        _viewState.value = ViewState.Closed
        // Closed is emitted before the check, so the screen closes even when the URL cannot be
        // opened.
        if (DeviceUtils.canOpenUrl(url)) view.context.startActivity(BrowserIntent(url))
    }

    fun notifyViewCreated() = launch {
        val config = getConfiguration.getConfig()
        // A null config or introduction makes !! throw inside the launched coroutine, so nothing
        // below is posted.
        val introductionInfo = config?.introduction()!!

        _description.postValue(introductionInfo.description() ?: "")
        _header.postValue(introductionInfo.header() ?: "")
        _hyperlinkButtonText.postValue(introductionInfo.hyperlinkButtonText() ?: "")
        _urlLink.postValue(introductionInfo.urlLink() ?: "")

        // A timer of zero or less skips the countdown, leaving the screen open until the user
        // closes or navigates.
        if (introductionInfo.timer() > 0) {
            initTimer(introductionInfo.timer())
        }
        // A missing image URL still yields an Image state, carrying an empty string.
        _viewState.value = ViewState.Image(introductionInfo.imageUrl() ?: "")
    }

    fun onCloseView(view: View) {
        _viewState.value = ViewState.Closed
    }

    override fun onCleared() {
        // Pairs with initScope in init and runs before the superclass cleanup.
        destroyScope()
        super.onCleared()
    }
}
