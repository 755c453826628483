/*
 * Backs the sheet that adds one record to the patron's lists or removes it from them. Every result
 * reaches the screen through `viewState`. `loadData` fetches up to 100 lists for the local user id
 * and passes each result to `LoadDataCollector` together with the record id. The add and remove
 * calls each emit a state naming the list id, so the screen can tell which row changed. Any
 * failure becomes `ViewState.Error`, except load failures, which go to `LoadDataErrorHandler`.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.platform.commons.binding.item.CustomListItem
import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.catalog.CatalogModel
import app.reader.interactor.listcontent.UpdateListContentUseCase
import app.reader.interactor.records.RemoveRecordFromList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.lists.ListDeleteResult

/** The patron's lists for the "add to list" sheet of one record, and adding the record to a list or taking it off. */
class UserListsDialogViewModel(
    dispatcher: CoroutineDispatcher,
    private val getLocalUserId: GetStringValueUseCase,
    private val getUserLists: CatalogModel,
    private val addRecordToList: UpdateListContentUseCase,
    private val removeRecordFromList: RemoveRecordFromList
) : ScopedViewModel(dispatcher) {

    /**
     * Internal rather than private, so other code in this module can set the state. The load
     * handlers receive this view model.
     */
    internal val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> get() = _viewState

    /** Loads the lists, checking those that already hold the record [recordId]. */
    fun loadData(recordId: String?) = launch {
        // Asks for the first page (offset 0) of at most `LISTS_PAGE_SIZE` lists. No later page is
        // requested here. `Loading` is posted before the first value arrives.
        getUserLists(getLocalUserId.getStringValue(), 0, LISTS_PAGE_SIZE)
            .onStart { _viewState.value = ViewState.Loading }
            .catch(LoadDataErrorHandler(this@UserListsDialogViewModel))
            .collect(LoadDataCollector(recordId, this@UserListsDialogViewModel))
    }

    fun addRecordFromList(recordId: String, list: CustomListItem) = launch {
        // Each value from the update becomes `ListCreated` with the list's id, so the screen knows
        // which row changed.
        addRecordToList.execute(getLocalUserId.getStringValue(), list.id, recordId)
            .catch { _viewState.value = ViewState.Error }
            .collect { _viewState.value = ViewState.ListCreated(list.id, it) }
    }

    fun deleteRecordFromList(recordId: String, list: CustomListItem) = launch {
        // The remove call takes integer ids. An id that does not parse, such as "abc", posts
        // `Error` and nothing is sent.
        val id = recordId.toIntOrNull() ?: return@launch run { _viewState.value = ViewState.Error }
        removeRecordFromList.deleteRecords(getLocalUserId.getStringValue(), list.id, listOf(id))
            .catch { _viewState.value = ViewState.Error }
            .collect { _viewState.value = ViewState.ItemUnchecked(list.id, it) }
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Error : ViewState()
        data class Loaded(val success: Boolean, val lists: List<CustomListItem>?, val errorMessage: String?) : ViewState()
        data class ItemUnchecked(val listId: Int, val userListItem: ListDeleteResult) : ViewState()
        data class ListCreated(val listId: Int, val userListItem: ListDeleteResult) : ViewState()
    }

    companion object {
        const val LISTS_PAGE_SIZE = 100
    }
}
