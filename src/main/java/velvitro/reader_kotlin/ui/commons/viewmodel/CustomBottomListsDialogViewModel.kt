/*
 * Backs a bottom dialog of checkable custom lists. loadData hands the list to the injected
 * ReadingSession adapter. When the adapter reports a toggle, this view model flips that item's
 * check state and posts the item as a SingleEvent. A separate SingleEvent tells the view that the
 * create-list button was tapped.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.commons.binding.SingleEvent
import app.platform.commons.binding.adapter.ReadingSession
import app.platform.commons.binding.item.CustomListItem
import velvitro.reader.utils.analytics.AnalyticsTracker
import org.koin.core.component.inject

class CustomBottomListsDialogViewModel(uiDispatcher: CoroutineDispatcher) :
    ScopedViewModel(uiDispatcher) {

    private val _viewState = MutableLiveData<ViewState>(ViewState.Idle)
    val viewState: LiveData<ViewState> get() = _viewState
    private val _onItemChecked = MutableLiveData<SingleEvent<CustomListItem>>()
    val onItemChecked: LiveData<SingleEvent<CustomListItem>> get() = _onItemChecked
    private val _onClickCreateNewList = MutableLiveData<SingleEvent<Boolean>>()
    val onClickCreateNewList: LiveData<SingleEvent<Boolean>> get() = _onClickCreateNewList
    /**
     * Koin resolves this lazily on first access, which happens in init when the toggle listener is
     * registered.
     */
    val adapter: ReadingSession by inject()

    fun loadData(list: ArrayList<CustomListItem>) {
        adapter.setItems(list)
    }

    fun checkedItem(item: CustomListItem) {
        adapter.checkItem(item)
    }

    fun unCheckedItem(item: CustomListItem) {
        adapter.uncheckItem(item)
    }

    fun onClickCreateList() {
        // Logs the tap before the event is posted.
        AnalyticsTracker.getInstance()
            .logEvent("event_create_list")
        _onClickCreateNewList.value = SingleEvent(true)
    }

    init {
        initScope()
        // The item arrives with its state from before the toggle, so a checked item is unchecked
        // and an unchecked one is checked. The event is posted after the adapter update.
        adapter.setOnItemToggled {
            if (it.isChecked) unCheckedItem(it) else checkedItem(it)
            _onItemChecked.value = SingleEvent(it)
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    sealed class ViewState {
        object Idle: ViewState()
        object Done: ViewState()
    }
}
