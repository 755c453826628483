/*
 * Holds what one visualization list item shows. bind copies an item's title, author, date,
 * thumbnail and format into observable LiveData and plain fields, and callers read them
 * afterwards.
 */
package velvitro.reader_kotlin.ui.visualizations.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.book.format.BookFormat
import app.main.domain.user.model.VisualizationItem
import app.core.utils.formatDate
import es.velvitro.edutecarm.R
import velvitro.reader.utils.AppUtils

class ItemViewModel {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title
    private val _author = MutableLiveData<String>()
    val author: LiveData<String> = _author
    private val _date = MutableLiveData<String>()
    val date: LiveData<String> = _date
    /**
     * Uninitialized until bind runs, so reading it earlier throws.
     */
    lateinit var iconFormat: BookFormat
    /**
     * Holds either the item's thumbnail string or a drawable resource id, which is why its type is
     * Any?.
     */
    var thumbnail: Any? = null
    get() = field
    private set

    fun bind(item: VisualizationItem) {
        // Assigning value directly means bind must be called on the main thread.
        _title.value = AppUtils.stripTrailingBracket(item.title)
        _author.value = AppUtils.stripTrailingBracket(item.author)
        // A date of zero or less shows the dashed placeholder instead of a formatted date.
        _date.value = if (item.date > 0)
                item.date.formatDate()
            else "--/--/----"
        thumbnail = if (item.thumbnail.isNotEmpty()) item.thumbnail else R.drawable.acsm_thumbnail
        iconFormat = item.format
    }
}
