/*
 * Turns a record or author entry into observable values for one list row: a title, a format icon,
 * a cover and two visibility flags. One of the bind overloads must run before anything reads
 * iconFormat, because that lateinit field has no value until then.
 */
package velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.book.format.BookFormat
import es.velvitro.edutecarm.R
import app.core.record.domain.model.RecordItem
import app.commons.ui.binding.items.model.AuthorItem

class ItemRecordListViewModel: ViewModel() {
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title

    private val _hideRecordTitle = MutableLiveData<Int>()
    val hideRecordTitle: LiveData<Int> get() = _hideRecordTitle

    private val _hideSpecialFormat = MutableLiveData<Int>()
    val hideSpecialFormat: LiveData<Int> get() = _hideSpecialFormat

    /**
     * After bind this holds either the item's non-empty cover or the thumbnail drawable id; an
     * empty cover gives R.drawable.acsm_thumbnail.
     */
    var cover: Any? = null
    lateinit var iconFormat: BookFormat

    fun bind(item: RecordItem, hideTitle: Boolean,
             hideSpecialFormat: Boolean) {
        _title.value = item.title
        iconFormat = item.format
        cover =
            if (item.cover.isNotEmpty()) item.cover else R.drawable.acsm_thumbnail
        // True hides the title with GONE, which also frees its layout space; false shows it.
        _hideRecordTitle.value = if (hideTitle) View.GONE else View.VISIBLE
        _hideSpecialFormat.value = if (hideSpecialFormat) View.GONE else View.VISIBLE
    }

    fun bind(item: AuthorItem, hideTitle: Boolean, hideSpecialFormat: Boolean) {
        _title.value = item.title
        // AuthorItem carries a raw format value, so it is wrapped in BookFormat here.
        iconFormat = BookFormat(item.format)
        cover = if (item.cover.isNotEmpty()) item.cover else R.drawable.acsm_thumbnail
        _hideRecordTitle.value = if (hideTitle) View.GONE else View.VISIBLE
        _hideSpecialFormat.value = if (hideSpecialFormat) View.GONE else View.VISIBLE
    }
}
