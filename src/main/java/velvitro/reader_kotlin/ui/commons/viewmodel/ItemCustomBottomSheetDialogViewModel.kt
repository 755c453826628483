/*
 * Copies a BottomSheetOption's title and icon, both Int values, into observable fields that one
 * option row binds to.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.platform.commons.binding.item.BottomSheetOption

class ItemCustomBottomSheetDialogViewModel: BaseViewModel() {
    private val _optionTitle = MutableLiveData<Int>()
    val optionTitle: LiveData<Int> get() = _optionTitle
    private val _optionIcon = MutableLiveData<Int>()
    val optionIcon: LiveData<Int> get() = _optionIcon

    /**
     * Each call overwrites both values, so rebinding fully replaces the previous option.
     */
    fun bind(item: BottomSheetOption) {
        _optionTitle.value = item.title
        _optionIcon.value = item.icon
    }
}
