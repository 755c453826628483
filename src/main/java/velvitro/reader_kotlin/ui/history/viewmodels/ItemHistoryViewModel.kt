/*
 * Prepares one history row for display: bind copies a record into observable text, cover and
 * format values and hides the button, and updateButton later shows it and sets whether it is
 * enabled.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import es.velvitro.edutecarm.R
import app.book.format.BookFormat
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader.utils.AppUtils
import app.core.utils.formatDate
import ui.history.model.UiRecordHistory

class ItemHistoryViewModel: ViewModel() {
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title
    private val _author = MutableLiveData<String>()
    val author: LiveData<String> = _author
    private val _startTime = MutableLiveData<String>()
    val startTime: LiveData<String> = _startTime
    private val _endTime = MutableLiveData<String>()
    val endTime: LiveData<String> = _endTime
    private val _buttonStatus = MutableLiveData<Int>()
    val buttonStatus: LiveData<Int> = _buttonStatus
    private val _buttonVisibility = MutableLiveData<Int>()
    val buttonVisibility: LiveData<Int> = _buttonVisibility
    private val _buttonEnable = MutableLiveData<Boolean>()
    val buttonEnable: LiveData<Boolean> = _buttonEnable
    lateinit var iconFormat: BookFormat
    var cover: Any? = null
    fun bind(item: UiRecordHistory) {
        // The title gets a " - date" suffix only when issueDate is non-empty, and both title and
        // author pass through stripTrailingBracket.
        _title.value = AppUtils.stripTrailingBracket(item.title) + if(item.issueDate.isEmpty()) "" else " - ${AppUtils.formatCompactDate(item.issueDate )}"
        _author.value = AppUtils.stripTrailingBracket(item.author)
        // Times of zero or less show a dashed placeholder instead of a formatted date.
        _startTime.value = if (item.start > 0 ) item.start.formatDate() else "--/--/----"
        _endTime.value = if (item.end > 0) item.end.formatDate() else "--/--/----"
        // cover holds either the record's string or a drawable resource id, hence its Any? type.
        cover = if (item.cover.isNotEmpty()) item.cover else R.drawable.acsm_thumbnail
        iconFormat = item.bookInfoFormat
        _buttonVisibility.value = View.GONE
    }
    fun updateButton(buttonStatus: Int) {
        // Enabled only for the LOAN_NOT_STYLE or HOLD values.
        _buttonEnable.value = buttonStatus == ButtonView.ButtonType.LOAN_NOT_STYLE.value ||
                buttonStatus == ButtonView.ButtonType.HOLD.value
        // Status -1 leaves status and visibility as they were, so after bind the button stays
        // hidden, though enablement still updates.
        if (buttonStatus != -1){
            _buttonStatus.value = buttonStatus
            _buttonVisibility.value = View.VISIBLE
        }
    }

}
