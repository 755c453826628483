/*
 * Backs a screen that shows the local user's own lists and their favorites. Lists are fetched once
 * for the local user id and pushed into the Koin-injected adapter, while viewState reports the
 * load as Idle, Content or Error. Favorites are fetched page by page into listRecord and collected
 * by FavoritesCollector. The adapter's click callbacks become one-shot SingleEvent navigation
 * values. The add click starts an empty search whose flow is handled by helper objects that
 * receive this ViewModel.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.presentation.mappers.toAuthorItem
import app.presentation.mappers.toUserListUi
import velvitro.commons.binding.SingleEvent
import app.commons.ui.binding.items.model.AuthorItem
import userlists.adapter.UserListsAdapter
import app.presentation.ui.lists.model.SearchItemUi
import app.presentation.ui.lists.models.UserListUi
import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.catalog.CatalogModel
import app.reader.interactor.favorites.BindingModel
import app.reader.interactor.search.GetEmptySearch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.favorites.Favorite
import velvitro.reader.domain.lists.ListDeleteResult
import velvitro.reader.domain.userlists.UserList
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject

/**
 * Since launch is called unqualified in sendRequestSearch, the ScopedViewModel base acts as a
 * CoroutineScope, which initScope opens and onCleared closes through destroyScope.
 */
class OwnUserListsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: GetStringValueUseCase,
    private val getUserLists: CatalogModel,
    private val getEmptySearch: GetEmptySearch,
    private val getFavorites: BindingModel
) : ScopedViewModel(uiDispatcher) {

    // ----- LiveData -----
    private val _navigateToDetail     = MutableLiveData<SingleEvent<Int>>()
    /**
     * Normally carries the clicked list's id; navigateToFavorites sends -1 through the same event
     * instead.
     */
    val navigateToDetail: LiveData<SingleEvent<Int>> get() = _navigateToDetail

    private val _navigateToResource   = MutableLiveData<SingleEvent<String>>()
    val navigateToResource: LiveData<SingleEvent<String>> get() = _navigateToResource

    internal val _navigateToSearch     = MutableLiveData<SingleEvent<SearchItemUi>>()
    val navigateToSearch: LiveData<SingleEvent<SearchItemUi>> get() = _navigateToSearch

    // ----- StateFlow para el UI de listas -----
    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        /**
         * Every field has a default, so Content() alone means success false, emptyData false and
         * no error message.
         */
        data class Content(val success: Boolean = false, val emptyData: Boolean = false, val errorMessage: String? = null) : ViewState()
        object Error : ViewState()
    }

    /**
     * The flow starts as Idle, and loadData sets it back to Idle each time its flow starts.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> = _viewState

    internal val _visibilityEmptyViewFavorites = MutableLiveData<Int>()
    val visibilityEmptyViewFavorites: LiveData<Int> = _visibilityEmptyViewFavorites

    internal val _visibilityFavorites = MutableLiveData<Int>()
    val visibilityFavorites: LiveData<Int> = _visibilityFavorites

    /**
     * Starts at 0 rather than null, so observers get a count before the first load.
     */
    internal val _favoriteElements = MutableLiveData(0)
    val favoriteElements: LiveData<Int> = _favoriteElements

    internal val _favoriteRecords = MutableLiveData<MutableList<AuthorItem>>()
    val favoriteRecords: LiveData<MutableList<AuthorItem>> = _favoriteRecords

    // Adaptador inyectado con Koin
    val adapter: UserListsAdapter by inject()

    /**
     * initScope runs before initListeners, so the scope exists before any adapter callback can
     * call sendRequestSearch.
     */
    init {
        initScope()
        initListeners()
    }

    private fun initListeners() {
        // This is the first read of the lazily resolved Koin adapter, so the instance is fetched
        // from Koin here.
        adapter.setEditMode(false)
        adapter.onUserListClick = { view ->
            _navigateToDetail.value = SingleEvent(view.id)
        }
        adapter.onResourceClick = { view ->
            _navigateToResource.value = SingleEvent(view.id)
        }
        adapter.onAddClick = { sendRequestSearch() }
    }
    /**
     * Holds the favorites gathered across pages, and deleteFavoriteFromList edits it too.
     */
    internal var listRecord = ArrayList<AuthorItem>()

    /**
     * Carga los favoritos; si start es 0 se vacía antes la lista acumulada
     */
    fun loadFavorites(start: Int = 0, end: Int = PaginationRecyclerView.PAGE_SIZE) {
        // The list is cleared synchronously, before the coroutine starts, so that page zero is not
        // appended to stale pages.
        if (start == 0) listRecord.clear()
        viewModelScope.launch {
            getFavorites
                .invoke(getLocalUserId.getStringValue(), start, end)
                .onStart {  }
                .catch(LoadFavoritesErrorHandler())
                .collect(FavoritesCollector(start, this@OwnUserListsViewModel))
        }
    }

    /**
     * Elimina el favorito de la lista local y publica la lista actualizada
     */
    fun deleteFavoriteFromList(favoriteRecord: Favorite) {
        // Removal goes by equals on the mapped AuthorItem, so nothing is removed unless the
        // mapping gives an item equal to the stored one.
        listRecord.remove(favoriteRecord.toAuthorItem())
        // This posts the same ArrayList instance that listRecord holds, not a copy.
        _favoriteRecords.value = listRecord
    }

    // ----- Carga de listas -----
    fun loadData() {
        viewModelScope.launch {
            // The range is fixed at 0 to 18 here, not PAGE_SIZE, and nothing asks for a next page.
            getUserLists
                .invoke(getLocalUserId.getStringValue(), 0, 18)
                .onStart { _viewState.value = ViewState.Idle }
                .catch { _viewState.value = ViewState.Error }
                .collect { lists ->
                    handleCollect(lists)
                    // A call such as handleCollect(emptyList()) yields Content(success = true,
                    // emptyData = true).
                    _viewState.value = ViewState.Content(success = true, emptyData = lists.isEmpty())
                }
        }
    }

    internal fun handleCollect(lists: List<UserList>) {
        // Each emission replaces every item, so earlier upserts or removals are overwritten.
        adapter.replaceItems(lists.map { it.toUserListUi() })
    }

    // ----- Navegación a favoritos -----
    fun navigateToFavorites() {
        _navigateToDetail.value = SingleEvent(-1)
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun refresh(userListsUi: UserListUi) {
        adapter.upsertUserList(userListsUi)
    }

    /**
     * The job runs in the base scope rather than viewModelScope, and it is returned so the caller
     * can cancel or join it. Because catch sits before onStart, errors thrown by
     * SearchStartedHandler are not caught by SearchErrorHandler.
     */
    fun sendRequestSearch(): Job = launch {
        getEmptySearch.invoke(PaginationRecyclerView.SEARCH_PAGE_SIZE)
            .catch(SearchErrorHandler(this@OwnUserListsViewModel))
            .onStart(SearchStartedHandler(this@OwnUserListsViewModel))
            .collect(SearchResultsCollector(this@OwnUserListsViewModel))
    }

    /**
     * The view holder position and the delete result go to the adapter unchanged, and
     * insertRecordIntoList puts an item back at a given position.
     */
    fun deleteRecordFromList(postionViewHolder: Int, userListItem: ListDeleteResult) {
        adapter.removeItemFromList(postionViewHolder, userListItem)
    }

    fun insertRecordIntoList(position: Int, userListItem: ListDeleteResult) {
        adapter.addItemToList(position, userListItem)
    }
    /**
     * The list is removed by id alone, so the rest of the UserListUi is not used.
     */
    fun removeListUser(it: UserListUi) { adapter.removeUserListById(it.id) }
}
