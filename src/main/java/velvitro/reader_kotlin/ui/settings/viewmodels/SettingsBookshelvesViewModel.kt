/*
 * Holds the download-settings screen's values in LiveData and writes changes through the int and
 * counter use cases. notifyOnResume reads the stored status, size and network choice and publishes
 * all three. The status setters and the Wi-Fi switch each write the new value and then publish it
 * straight away, without reading it back. The network choice is kept as an int: 0 for Wi-Fi only
 * and 1 for any network.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.settings.model.DownloadStatus
import app.reader.interactor.GetBooleanUseCase
import app.reader.interactor.GetIntValueUseCase
import app.reader.interactor.SetCounterUseCase
import app.reader.interactor.SetEnabledUseCase
import app.reader.interactor.SetIntValueUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The bookshelf's download settings: when loans are downloaded, the size limit (MB) and Wi-Fi only.
 * (The repository behind SetEnabledUseCase writes the signed-in flag, so the Wi-Fi choice is kept as an int.)
 */
class SettingsBookshelvesViewModel(
    applicationScope: CoroutineDispatcher,
    private val setCounterUseCase: SetCounterUseCase,
    setEnabledUseCase: SetEnabledUseCase,
    private val setIntValueUseCase: SetIntValueUseCase,
    private val getIntValueUseCase: GetIntValueUseCase,
    getBooleanUseCase: GetBooleanUseCase
) : ScopedViewModel(applicationScope) {

    /** The download size limits offered, in MB. */
    val sizeList: List<String> = listOf("10", "25", "50", "100", "250", "500")

    private val _status = MutableLiveData<DownloadStatus>()
    val status: LiveData<DownloadStatus> = _status

    private val _position = MutableLiveData<String>()
    val position: LiveData<String> = _position

    private val _spinnerValue = MutableLiveData<Int>()
    val spinnerValue: LiveData<Int> = _spinnerValue

    private val _onlywifi = MutableLiveData<Boolean>()
    val onlywifi: LiveData<Boolean> = _onlywifi

    fun notifyOnResume() {
        _status.value = DownloadStatus.fromCode(getIntValueUseCase.getIntValue(KEY_DOWNLOAD_STATUS))
        // A stored size of zero or less falls back to the first offered size, so 0 or -1 gives 10.
        val size = getIntValueUseCase.getIntValue(KEY_DOWNLOAD_SIZE).takeIf { it > 0 } ?: sizeList.first().toInt()
        _spinnerValue.value = size
        _position.value = size.toString()
        // Any stored value other than 1 counts as Wi-Fi only, so both 0 and 2 give true.
        _onlywifi.value = getIntValueUseCase.getIntValue(KEY_ANY_NETWORK) != 1
    }

    fun setAlwaysDownload() = storeStatus(DownloadStatus.ALWAYS)

    fun notifyNeverDownload() = storeStatus(DownloadStatus.NEVER)

    fun notifySelectSizeDownload() = storeStatus(DownloadStatus.SIZE_LIMITED)

    fun selectSizeDownload(size: Int) {
        // The size goes through the counter use case, not setIntValue. Only position is updated
        // here; spinnerValue keeps its last value.
        setCounterUseCase.setCounter(size)
        _position.value = size.toString()
    }

    fun notifyWifiSwitchChanged(onlyWifi: Boolean) {
        setIntValueUseCase.setIntValue(KEY_ANY_NETWORK, if (onlyWifi) 0 else 1)
        _onlywifi.value = onlyWifi
    }

    /**
     * The code is written before the LiveData changes, so observers see a status that has already
     * been stored.
     */
    private fun storeStatus(status: DownloadStatus) {
        setIntValueUseCase.setIntValue(KEY_DOWNLOAD_STATUS, status.code)
        _status.value = status
    }

    companion object {
        const val KEY_DOWNLOAD_STATUS = "download_status"
        const val KEY_DOWNLOAD_SIZE = "counter"
        const val KEY_ANY_NETWORK = "download_any_network"
    }
}
