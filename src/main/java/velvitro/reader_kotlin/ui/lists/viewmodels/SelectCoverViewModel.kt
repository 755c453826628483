/*
 * Backs a cover-selection dialog: it exposes the covers as author items with the chosen one
 * flagged, and signals save and cancel clicks as one-shot events. Private MutableLiveData fields
 * are written here, while observers only see read-only LiveData.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.presentation.mappers.toAuthorItem
import velvitro.commons.binding.SingleEvent
import app.commons.ui.binding.items.model.AuthorItem
import app.presentation.common.lists.model.CoverUi
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class SelectCoverViewModel(uiDispatcher: CoroutineDispatcher) :
    ScopedViewModel(uiDispatcher = uiDispatcher) {

    private val _records = MutableLiveData<List<AuthorItem>>()
    val records: LiveData<List<AuthorItem>>
        get() = _records

    private val _changeCoverSelected = MutableLiveData<SingleEvent<Boolean>>()
    val changeCoverSelected: LiveData<SingleEvent<Boolean>>
        get() = _changeCoverSelected

    private val _cancelDialog = MutableLiveData<SingleEvent<Boolean>>()
    val cancelDialog: LiveData<SingleEvent<Boolean>>
        get() = _cancelDialog


    /**
     * selectCover is a list index: for example, selectCover 2 flags only the third item, and an
     * index outside the list flags none.
     */
    fun loadData(items: List<CoverUi>, selectCover: Int) {
        _records.value = items.mapIndexed { index, coverItemUi ->
            coverItemUi.toAuthorItem(index == selectCover)
        }
    }

    fun onClickCancel() {
        _cancelDialog.value = SingleEvent(true)
    }

    fun onClickSave() {
        _changeCoverSelected.value = SingleEvent(true)
    }
}
