/*
 * Backs a screen of the local user's followed lists and followed authors by holding one adapter
 * for each and exposing view state, counts, visibility flags and navigation events for the UI to
 * observe. Construction starts the scope and wires the adapter callbacks, which turn clicks into
 * SingleEvent values on the LiveData fields. loadData fetches followed lists and then followed
 * authors for the same user id, handing each flow to a collector built with this view model.
 * handleCollect and handleCollectFollowedAuthors place results in the adapters, and the public
 * insert, delete and follow methods edit the adapters in place.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.cache.CacheModel
import app.reader.interactor.search.GetEmptySearch
import app.reader.interactor.lists.GetFollowedUserLists
import app.presentation.mappers.toAuthorUi
import app.presentation.mappers.toUserListUi
import app.presentation.ui.authors.adapter.FollowedAuthorsAdapter
import core.shared.ui.authors.model.AuthorUi
import velvitro.commons.binding.SingleEvent
import userlists.adapter.UserListsAdapter
import app.presentation.ui.lists.model.SearchItemUi
import app.presentation.ui.lists.models.UserListUi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.authors.FollowedAuthor
import velvitro.reader.domain.userlists.UserList
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class FollowedUserListsViewModel(uiDispatcher: CoroutineDispatcher,
                                 private val getLocalUserId: GetStringValueUseCase,
                                 private val getFollowedUserLists: GetFollowedUserLists,
                                 private val getEmptySearch: GetEmptySearch,
                                 private val getFollowedAuthors: CacheModel) : ScopedViewModel(uiDispatcher) {
   private val _navigateToDetail = MutableLiveData<SingleEvent<Int>>()
   val navigateToDetail: LiveData<SingleEvent<Int>>
      get() = _navigateToDetail

   private val _navigateToResource = MutableLiveData<SingleEvent<String>>()
   val navigateToResource: LiveData<SingleEvent<String>>
      get() = _navigateToResource

   /**
    * Internal rather than private, so other code in the module can post search navigation
    * directly.
    */
   internal val _navigateToSearch = MutableLiveData<SingleEvent<SearchItemUi>>()
   val navigateToSearch: LiveData<SingleEvent<SearchItemUi>>
      get() = _navigateToSearch

   /**
    * Starts Idle; loadData resets it to Idle only when loading page 0, and sets Error when the
    * lists flow fails.
    */
   internal val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Idle)
   val viewState: StateFlow<ViewState>
      get() = _viewState

   val favoriteElements: LiveData<Int>
      get() = _favoriteElements

   private val _favoriteElements = MutableLiveData(0)

   val navigateToAuthor: LiveData<SingleEvent<String>>
      get() = _navigateToAuthor

   private val _navigateToAuthor = MutableLiveData<SingleEvent<String>>()

   val visibilityEmptyViewAuthors: LiveData<Int>
      get() = _visibilityEmptyViewAuthors

   private val _visibilityEmptyViewAuthors = MutableLiveData<Int>()

   val visibilityAuthors: LiveData<Int>
      get() = _visibilityAuthors

   private val _visibilityAuthors = MutableLiveData<Int>()

   val authorsElements: LiveData<Int>
      get() = _authorsElements

   private val _authorsElements = MutableLiveData(0)

   /**
    * Both adapters are created lazily under a lock, but initListeners touches each of them, so
    * both already exist once construction finishes.
    */
   val adapterFollowedAuthors: FollowedAuthorsAdapter
         by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyProviderOfLegacyService(this, null, null))

   val adapter: UserListsAdapter
      by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyProviderOfRequestService(this, null, null))

   /**
    * initScope runs before initListeners, so the scope exists before any adapter callback can
    * launch work.
    */
   init {
      initScope()
      initListeners()
   }

   /**
    * Page 0 replaces the adapter contents and any later page appends. For example, page 0 with 20
    * lists shows exactly those 20, and page 1 with 20 more shows 40.
    */
   internal fun handleCollect(itemsResult: List<UserList>, page: Int) {
      if (page == 0) {
         adapter.replaceItems(itemsResult.map { it.toUserListUi() })
      } else {
         adapter.addItems(itemsResult.map { it.toUserListUi() })
      }
   }

   /**
    * Repaints from the same list that was just handed to the adapter, so the count and visibility
    * match what is displayed.
    */
   internal fun handleCollectFollowedAuthors(autorsList: List<AuthorUi>) {
      adapterFollowedAuthors.replaceAuthors(autorsList)
      paintFollowedAuthorsItem(autorsList)
   }

   /**
    * Edit mode is switched on as soon as the adapter exists.
    */
   private fun initListeners() {
      adapter.apply {
         setEditMode(true)
         onUserListClick = { _navigateToDetail.value = SingleEvent(it.id) }
         onResourceClick = { _navigateToResource.value = SingleEvent(it.id) }
         onAddClick = { sendRequestSearch() }
         setOnItemMovedListener { fromPosition, toPosition -> loadData(fromPosition, toPosition) }
      }
      adapterFollowedAuthors.apply {
         setOnAuthorClick { sendRequestAuthor(it.id) }
      }
   }

   /**
    * With an empty list the count becomes 0, the empty view is shown and the authors view is
    * hidden; with 3 authors the count becomes 3 and the two views swap.
    */
   private fun paintFollowedAuthorsItem(authorList: List<AuthorUi>) {
      _authorsElements.value = authorList.size
      if (authorList.isEmpty()) {
         _visibilityEmptyViewAuthors.value = View.VISIBLE
         _visibilityAuthors.value = View.GONE
      } else {
         _visibilityAuthors.value = View.VISIBLE
         _visibilityEmptyViewAuthors.value = View.GONE
      }
   }

   private fun sendRequestAuthor(authorId: String) {
      _navigateToAuthor.value = SingleEvent(authorId)
   }

   /**
    * Passing empty lists leaves the count at 0 and shows the empty view.
    */
   fun deleteAllAuthorsFromList() {
      adapterFollowedAuthors.replaceAuthors(ArrayList())
      paintFollowedAuthorsItem(ArrayList())
   }

   fun deleteAuthorFromList(followedAuthor: FollowedAuthor) {
      adapterFollowedAuthors.removeAuthor(followedAuthor.toAuthorUi())
      // Repaints from the adapter's current authors rather than from the argument, so the count
      // reflects what remains after the removal.
      paintFollowedAuthorsItem(adapterFollowedAuthors.getAuthors())
   }

   fun followUserList(userListsUi: UserListUi) {
      // Upserting means following a list that is already shown updates it in place.
      adapter.upsertUserList(userListsUi)
   }

   fun insertAuthorIntoList(followedAuthor: FollowedAuthor) {
      adapterFollowedAuthors.addAuthor(followedAuthor.toAuthorUi())
      paintFollowedAuthorsItem(adapterFollowedAuthors.getAuthors())
   }

   /**
    * Both requests run one after another inside a single coroutine and use the same local user id.
    */
   fun loadData(page: Int = 0, pageSize: Int = PaginationRecyclerView.PAGE_SIZE) {
      viewModelScope.launch {
         getFollowedUserLists.execute(getLocalUserId.getStringValue(), page, pageSize)
            .onStart {
               // Only a first-page load resets the state, so loading later pages keeps the current
               // state.
               if (page == 0) {
                  _viewState.value = ViewState.Idle
               }
            }
            .catch { _viewState.value = ViewState.Error }
            .collect(LoadedListsCollector(this@FollowedUserListsViewModel, page))
         // Starts only once the lists flow has finished, because collect suspends until its flow
         // completes.
         getFollowedAuthors.execute(getLocalUserId.getStringValue())
            .onStart { }
            .catch(LoadDataErrorHandler())
            .collect(FollowedAuthorsCollector(this@FollowedUserListsViewModel))
      }
   }

   fun navigateToAuthors() {
      // -2 is sent in place of a list id to open the authors entry
      _navigateToDetail.value = SingleEvent(-2)
   }

   /**
    * The scope is destroyed before the base class clears itself, which stops any coroutines
    * launched through it.
    */
   override fun onCleared() {
      destroyScope()
      super.onCleared()
   }

   /**
    * Returns the launched Job so a caller can wait for or cancel the search request.
    */
   fun sendRequestSearch(): Job = launch {
      getEmptySearch.execute(PaginationRecyclerView.SEARCH_PAGE_SIZE)
         .catch(SearchErrorHandler(this@FollowedUserListsViewModel))
         .collect(SearchResultCollector(this@FollowedUserListsViewModel))
   }

   fun unFollowUserList(userListUi: UserListUi) {
      adapter.removeUserList(userListUi)
   }

   /**
    * Content's defaults describe an unsuccessful, non-empty result with no message unless the
    * caller sets them.
    */
   sealed class ViewState {
      object Idle : ViewState()
      object Loading : ViewState()
      data class Content(val success: Boolean = false,
                         val emptyData: Boolean = false,
                         val errorMessage: String? = null) : ViewState()

      object Error : ViewState()
   }
}
