/*
 * Loads the local user's favorites page by page and turns them into AuthorItem rows collected in
 * listFavorite, publishing the total count, the rows and the list/empty visibility through
 * LiveData, while a StateFlow of ViewState reports loading, content, error and deletion progress.
 * A call to loadData with offset 0 starts over by clearing the rows, and any other offset appends
 * to them. Unfollow-all and unfollow-selected requests go through ServiceModel, and their results
 * shrink the same shared list and count. An empty-search request becomes a one-shot navigation
 * event.
 */
package velvitro.reader_kotlin.ui.favorites.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.presentation.mappers.toAuthorItem
import app.presentation.mappers.toSearchItemUi
import velvitro.commons.binding.SingleEvent
import app.commons.ui.binding.items.model.AuthorItem
import app.platform.commons.binding.item.BottomSheetOption
import app.presentation.ui.lists.model.SearchItemUi
import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.favorites.BindingModel
import app.reader.interactor.favorites.ServiceModel
import app.reader.interactor.search.GetEmptySearch
import es.velvitro.edutecarm.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.favorites.Favorite
import velvitro.reader.domain.favorites.FavoritesPage
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onEach

class FavoritesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getFavorites: BindingModel,
    internal val getLocalUserId: GetStringValueUseCase,
    internal val deleteFavorites: ServiceModel,
    private val getEmptySearch: GetEmptySearch
) : ScopedViewModel(uiDispatcher) {

    /**
     * Shared accumulator for every loaded page and every deletion; _records is given this same
     * ArrayList instance, not a copy.
     */
    internal val listFavorite: ArrayList<AuthorItem> = arrayListOf()

    private var favorites: List<Favorite>? = null

    /**
     * Starts at 0 and is overwritten with the page total on each collected page, then decremented
     * per removed favorite.
     */
    private val _elements = MutableLiveData<Int>(0)
    val elements: LiveData<Int> = _elements

    internal val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Initial)
    val viewState: StateFlow<ViewState> get() = _viewState

    internal val _records = MutableLiveData<List<AuthorItem>>()
    val records: LiveData<List<AuthorItem>> = _records

    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements

    private val _visibilityElements = MutableLiveData<Int>()
    val visibilityElements: LiveData<Int> = _visibilityElements

    internal val _navigateToSearch = MutableLiveData<SingleEvent<SearchItemUi>>()
    val navigateToSearch: LiveData<SingleEvent<SearchItemUi>> = _navigateToSearch

    /**
     * Clearing happens synchronously before the coroutine starts, so a first-page reload drops old
     * rows even if the request fails; for example, offset 20 keeps the first 20 rows and appends
     * the next page.
     */
    fun loadData(limit: Int = PaginationRecyclerView.PAGE_SIZE, offset: Int = 0) {
        if (offset == 0) {
            listFavorite.clear()
        }
        viewModelScope.launch {
            getFavorites.execute(getLocalUserId.getStringValue(), offset, limit)
                .onStart {
                    // Only the first page resets the screen to Initial, so paging further does not
                    // flash the initial state.
                    if (offset == 0) {
                        _viewState.value =
                            ViewState.Initial
                    }
                }
                .catch {
                    // A failed load is reported as unsuccessful content with emptyData set and the
                    // throwable's message.
                    _viewState.value =
                        ViewState.Content(
                            false,
                            true,
                            errorMessage = it.message
                        )
                }
                .collect {

                    // Set for each emitted page before the rows are merged, so observers see
                    // success even when the page is empty.
                    _viewState.value =
                        ViewState.Content(
                            true,
                            true
                        )
                    handleCollect(it)
                }
        }
    }

    fun getMenuOptions(): ArrayList<BottomSheetOption> = arrayListOf(
        BottomSheetOption(1, R.string.REUSABLE_KEY_SELECT, R.drawable.i_check_circle_24),
        BottomSheetOption(2, R.string.REUSABLE_KEY_DELETE_ALL, R.drawable.i_delete_24)
    )

    /**
     * Appends rather than replaces, so visibility depends on everything accumulated; for example,
     * a first page with no favorites shows the empty view and hides the list.
     */
    internal fun handleCollect(favoritePage: FavoritesPage) {
        _elements.value = favoritePage.total
        favoritePage.favorites.map { listFavorite.add(it.toAuthorItem()) }

        if (listFavorite.isEmpty()) {
            _visibilityEmptyElements.value =
                View.VISIBLE
            _visibilityElements.value = View.GONE
        } else {
            _visibilityEmptyElements.value =
                View.GONE
            _visibilityElements.value = View.VISIBLE
        }
        _records.value = listFavorite
    }

    /**
     * Each result is wrapped in SingleEvent so the navigation to search is handled once; a failure
     * yields Empty instead.
     */
    fun notifyOnEmptyRequest() = launch {
        getEmptySearch.execute(PaginationRecyclerView.SEARCH_PAGE_SIZE)
            .catch {
                _viewState.value = ViewState.Empty
            }.collect {
                _navigateToSearch.value = SingleEvent(it.toSearchItemUi())
            }
    }

    /**
     * Error and result handling are delegated to the inner handler classes below.
     */
    fun notifyUnfollowAll() {
        viewModelScope.launch {
            deleteFavorites.unfollowAll(getLocalUserId.getStringValue())
                .onStart { }
                .catch(UnfollowAllErrorHandler())
                .collect(UnfollowAllCollector())
        }
    }

    /**
     * Runs UnfollowSelectedTask through the ScopedViewModel launch.
     */
    fun notifyUnfollowSelectedItems(listIds: List<String>) =
        launch(block = UnfollowSelectedTask(listIds))

    /**
     * A non-empty response clears the rows and feeds an empty page with total 0 through
     * handleCollect, which shows the empty view and publishes an empty list before switching to
     * Loading.
     */
    inner class UnfollowAllCollector : FlowCollector<List<Favorite>> {
        override suspend fun emit(value: List<Favorite>) {
            if (value.isNotEmpty()) {
                listFavorite.clear()
                handleCollect(FavoritesPage(mutableListOf(), 0))
                _viewState.value = ViewState.Loading
            } else {
                _viewState.value = ViewState.Empty
            }
        }
    }

    /**
     * Any failure ends in Empty, the same state as an empty unfollow response.
     */
    private inner class UnfollowAllErrorHandler : suspend (FlowCollector<List<Favorite>>, Throwable) -> Unit {
        override suspend fun invoke(collector: FlowCollector<List<Favorite>>, throwable: Throwable) {
            _viewState.value = ViewState.Empty
        }
    }

    /**
     * Each id becomes its own deletion flow merged with flatMapMerge, so deletions can run
     * concurrently and results may arrive in any order.
     */
    private inner class UnfollowSelectedTask(private val ids: List<String>) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            ids.asFlow()
                .onEach {

                }.flatMapMerge {
                    deleteFavorites(profileId = getLocalUserId.getStringValue(), id = it)
                }.onStart {
                    _viewState.value = ViewState.Initial
                }.catch {
                    // A failure in any deletion reports successful content with emptyData false
                    // and an empty message.
                    _viewState.value = ViewState.Content(true, false, "")
                }.collect {
                    it.forEach { favorite ->
                        if (listFavorite.remove(favorite.toAuthorItem())) {
                            // The count drops only when removal matched an existing row by
                            // AuthorItem equality; for example, 5 becomes 4, and a null count is
                            // treated as 1 so it becomes 0.
                            _elements.value = (_elements.value ?: 1) - 1
                        }
                        // Records are only updated when a list is already present
                        records.value?.minus(favorite.toAuthorItem())?.let { updated ->
                            _records.value = updated
                        }
                        // Emitted once per deleted favorite; because StateFlow conflates values, a
                        // slow collector may observe only the last one.
                        _viewState.value = ViewState.DeleteItemFromList(data = favorite)
                    }
                }
        }
    }

    sealed class ViewState {
        object Initial : ViewState()
        object Empty : ViewState()
        data class DeleteItemFromList(val data: Favorite) : ViewState()
        object Loading : ViewState()
        object Deleted : ViewState()
        /**
         * Flags are positional at the call sites: success first, then emptyData, then an optional
         * message.
         */
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) :
            ViewState()
    }
}
