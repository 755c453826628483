/*
 * Turns one `UiHold` into the texts, visibility flags, cover and format icon for a row of the
 * holds list. `bind` sets every field each time it is called, so a reused row never keeps the
 * values of an earlier hold.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.book.format.BookFormat
import app.core.utils.formatDate
import app.holds.model.UiHold
import es.velvitro.edutecarm.R
import velvitro.reader.utils.AppUtils

/** One row of the holds list. */
class ItemHoldViewModel : ViewModel() {
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title
    private val _author = MutableLiveData<String>()
    val author: LiveData<String> = _author
    private val _status = MutableLiveData<String>()
    val status: LiveData<String> = _status
    private val _holdDate = MutableLiveData<String>()
    val holdDate: LiveData<String> = _holdDate
    private val _availableUntil = MutableLiveData<String>()
    val availableUntil: LiveData<String> = _availableUntil
    private val _availableVisibility = MutableLiveData<Int>()
    val availableVisibility: LiveData<Int> = _availableVisibility
    /**
     * Reading this before `bind` throws `UninitializedPropertyAccessException`.
     */
    lateinit var iconFormat: BookFormat
    /**
     * Holds either the cover string or a drawable resource id.
     */
    var cover: Any? = null

    fun bind(item: UiHold) {
        // The date suffix is added only when `issueDate` is not empty. With an empty `issueDate`
        // the title is the stripped title alone.
        _title.value = AppUtils.stripTrailingBracket(item.title) +
            if (item.issueDate.isEmpty()) "" else " - ${AppUtils.formatCompactDate(item.issueDate)}"
        _author.value = AppUtils.stripTrailingBracket(item.author)
        _status.value = item.status
        // A `dateHold` of 0 or less shows the placeholder instead of a date.
        _holdDate.value = if (item.dateHold > 0) item.dateHold.formatDate() else "--/--/----"
        _availableUntil.value = if (item.availableUntil > 0) item.availableUntil.formatDate() else ""
        // When `availableUntil` is 0 or less, the text is empty and the line is hidden.
        _availableVisibility.value = if (item.availableUntil > 0) View.VISIBLE else View.GONE
        cover = if (item.cover.isNotEmpty()) item.cover else R.drawable.acsm_thumbnail
        iconFormat = item.bookInfoFormat
    }
}
