/*
 * Maps a CustomListItem to a row's list name and check-mark visibility.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.platform.commons.binding.item.CustomListItem

class ItemCustomBottomListsDialogViewModel: BaseViewModel() {
    private val _listName = MutableLiveData<String>()
    val listName: LiveData<String> get() = _listName
    private val _visibilityChecked = MutableLiveData<Int>()
    val visibilityChecked: LiveData<Int> get() = _visibilityChecked

    fun bind(item: CustomListItem) {
        _listName.value = item.listName
        // A checked item shows the mark; an unchecked one uses GONE, so the mark takes no layout
        // space.
        _visibilityChecked.value = if(item.isChecked) View.VISIBLE else View.GONE
    }
}
