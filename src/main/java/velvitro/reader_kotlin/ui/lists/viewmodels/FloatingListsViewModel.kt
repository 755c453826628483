/*
 * Loads the lists whose ids were last given to `loadData(List)`, page by page, and turns each list
 * into a tile. The id list is kept in `listIds`, so later pages requested with `loadData(page,
 * pageSize)` fetch the same lists. Page 0 replaces the tiles in `records` and later pages are
 * appended. `viewState` reports loading, failure, or success together with whether the page came
 * back empty.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.commons.ui.binding.items.model.AuthorItem
import app.reader.interactor.lists.GetFloatingListsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The floating panel of lists: the lists asked for, page by page, as tiles. */
class FloatingListsViewModel(
    dispatcher: CoroutineDispatcher,
    private val getFloatingLists: GetFloatingListsUseCase
) : ScopedViewModel(dispatcher) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _records = MutableLiveData<List<AuthorItem>>(emptyList())
    val records: LiveData<List<AuthorItem>> = _records

    /**
     * Set by `loadData(List)`. Until then, page requests use an empty list.
     */
    private var listIds: List<String> = emptyList()

    fun loadData(hashCodeList: List<String>) {
        listIds = hashCodeList
        // Clears the tiles before the first page arrives.
        _records.value = emptyList()
        loadData(page = 0, pageSize = PaginationRecyclerView.PAGE_SIZE)
    }

    fun loadData(page: Int, pageSize: Int) = launch {
        getFloatingLists(listIds, page, pageSize)
            .onStart { _viewState.value = ViewState.Loading }
            .catch { _viewState.value = ViewState.Error }
            .collect { lists ->
                val tiles = lists.map { AuthorItem(it.id.toString(), it.name, it.records.firstOrNull()?.cover ?: "", "") }
                // Example: 20 tiles shown and page 1 returns 5 lists gives 25 tiles. Page 0 always
                // replaces the tiles.
                _records.value = if (page == 0) tiles else _records.value.orEmpty() + tiles
                // `isLastPage` is true only when the page returned no lists. A short page is not
                // flagged.
                _viewState.value = ViewState.Success(lists.isEmpty())
            }
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Error : ViewState()
        data class Success(val isLastPage: Boolean) : ViewState()
    }
}
