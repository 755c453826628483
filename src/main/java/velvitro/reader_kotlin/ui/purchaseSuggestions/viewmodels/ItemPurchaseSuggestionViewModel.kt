/*
 * Holds one purchase suggestion's display values for a list item. Each private MutableLiveData is
 * exposed only through a read-only LiveData getter. bind fills all five fields from a
 * UiPurchaseSuggestion and formats its timestamps.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import purchase.suggestion.model.UiPurchaseSuggestion
import velvitro.reader.domain.PurchaseSuggestionStatus as RequestStatus
import velvitro.reader.utils.TimeFormatter

class ItemPurchaseSuggestionViewModel : ViewModel() {
    private val _title = MutableLiveData<String>()
    val title: LiveData<String>
        get() = _title

    private val _author = MutableLiveData<String>()
    val author: LiveData<String>
        get() = _author

    private val _status = MutableLiveData<RequestStatus>()
    val status: LiveData<RequestStatus>
        get() = _status

    private val _requestDate = MutableLiveData<String>()
    val requestDate: LiveData<String>
        get() = _requestDate

    private val _responseDate = MutableLiveData<String>()
    val responseDate: LiveData<String>
        get() = _responseDate

    /**
     * Uses setValue, so it must run on the main thread; calling it again overwrites every field
     * with the new item's values.
     */
    fun bind(item: UiPurchaseSuggestion) {
        _title.value = item.title
        _author.value = item.author
        _status.value = item.status
        // A requestTime of zero or below, such as 0L, shows the "--/--/--" placeholder instead of
        // a formatted date.
        _requestDate.value = if(item.requestTime > 0L) TimeFormatter.formatDate(item.requestTime) else "--/--/--"
        // A response date is only shown once the suggestion is no longer waiting
        _responseDate.value = if(item.responseTime > 0L && item.status != RequestStatus.WAITING) TimeFormatter.formatDate(item.responseTime) else "--/--/--"
    }
}
