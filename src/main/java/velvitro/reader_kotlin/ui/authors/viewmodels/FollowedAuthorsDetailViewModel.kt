/*
 * Backs a screen listing the authors the local user follows. loadData fetches the list for the
 * stored user id and passes each result to a collector built with this view model, while
 * handleCollect turns a list into the count, the two visibility flags and the mapped AuthorItem
 * rows exposed as LiveData. followedAuthors keeps the last list, so deleteRecordFromList and
 * insertAuthorIntoList can edit it locally and republish without a new request. Request outcomes
 * surface through viewState, and navigation to search through a one-shot SingleEvent.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.presentation.mappers.toAuthorItem
import velvitro.commons.binding.SingleEvent
import app.commons.ui.binding.items.model.AuthorItem
import app.platform.commons.binding.item.BottomSheetOption
import app.presentation.ui.lists.model.SearchItemUi
import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.cache.CacheModel
import app.reader.interactor.authors.UnFollowAllAuthors
import app.reader.interactor.authors.UnFollowAuthors
import app.reader.interactor.search.GetEmptySearch

import es.velvitro.edutecarm.R

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import velvitro.reader.domain.authors.FollowedAuthor
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class FollowedAuthorsDetailViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getFollowedAuthors: CacheModel,
    private val getLocalUserId: GetStringValueUseCase,
    private val unFollowAllAuthors: UnFollowAllAuthors,
    private val unFollowAuthors: UnFollowAuthors,
    private val getEmptySearch: GetEmptySearch
) : ScopedViewModel(uiDispatcher) {

    /**
     * Count of authors in the last published list; it stays 0 until a list is handled.
     */
    private val _elements = MutableLiveData(0)
    val elements: LiveData<Int> = _elements

    /**
     * Null until handleCollect first runs, so local edits made before any load are ignored.
     */
    private var followedAuthors: List<FollowedAuthor>? = null

    /**
     * Starts as Loaded, the same value loadData sets when its flow starts.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Loaded)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    private val _records = MutableLiveData<List<AuthorItem>>()
    val records: LiveData<List<AuthorItem>> = _records

    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements

    private val _visibilityElements = MutableLiveData<Int>()
    val visibilityElements: LiveData<Int> = _visibilityElements

    internal val _navigateToSearch = MutableLiveData<SingleEvent<SearchItemUi>>()
    val navigateToSearch: LiveData<SingleEvent<SearchItemUi>> = _navigateToSearch

    sealed class ViewState {
        object Loaded : ViewState()
        object ErrorViewState : ViewState()
        object EmptyViewState : ViewState()
        object UnfollowErrorViewState : ViewState()
        data class AuthorItemViewState(val item: FollowedAuthor) : ViewState()
        data class LoadedViewState(
            private val success: Boolean = false,
            private val emptyData: Boolean = false,
            private val errorMessage: String? = null
        ) : ViewState()
    }

    /**
     * Republishes everything derived from the list in one pass. For example, three authors give
     * elements 3, an empty view set to GONE and the list set to VISIBLE, while an empty list swaps
     * the two flags. The rows are set last, after the count and visibility.
     */
    internal fun handleCollect(authors: List<FollowedAuthor>) {
        _elements.value = authors.size
        followedAuthors = authors
        if (authors.isEmpty()) {
            _visibilityEmptyElements.value = View.VISIBLE
            _visibilityElements.value = View.GONE
        } else {
            _visibilityEmptyElements.value = View.GONE
            _visibilityElements.value = View.VISIBLE
        }
        _records.value = authors.map {
            it.toAuthorItem()
        }
    }

    /**
     * List.minus drops only the first element equal to author. If none matches, the unchanged list
     * is republished.
     */
    fun deleteRecordFromList(author: FollowedAuthor) {
        followedAuthors = followedAuthors?.minus(author)
        followedAuthors?.let {
            handleCollect(it)
        }
    }

    /**
     * The ids 1 and 2 are what a selection handler has to match, and the list order is select
     * first, then unfollow all.
     */
    fun getMenuOptions(): ArrayList<BottomSheetOption> = arrayListOf(
        BottomSheetOption(
            1,
            R.string.REUSABLE_KEY_SELECT,
            R.drawable.i_check_circle_24
        ),
        BottomSheetOption(
            2,
            R.string.LISTS_UNFOLLOW_ALL_AUTHORS,
            R.drawable.i_unfollow_24
        )
    )

    /**
     * Appends at the end without a duplicate check, so inserting an author already present lists
     * it twice.
     */
    fun insertAuthorIntoList(author: FollowedAuthor) {
        followedAuthors = followedAuthors?.plus(author)
        followedAuthors?.let {
            handleCollect(it)
        }
    }

    /**
     * Each call starts a new collection. A failure becomes LoadedViewState with emptyData set and
     * the exception message, which may be null.
     */
    fun loadData() {
        viewModelScope.launch {
            getFollowedAuthors(getLocalUserId.getStringValue())
                .onStart { _viewState.value = ViewState.Loaded }
                .catch {
                    _viewState.value = ViewState.LoadedViewState(
                        errorMessage = it.message,
                        emptyData = true
                    )
                }
                .collect(AuthorsListCollector(this@FollowedAuthorsDetailViewModel))
        }
    }

    /**
     * Returns the launched Job. Unlike loadData, it runs in the scope that ScopedViewModel
     * provides rather than viewModelScope, and it asks for one page of
     * PaginationRecyclerView.PAGE_SIZE items.
     */
    fun notifyOnEmptyRequest() = launch {
        getEmptySearch(PaginationRecyclerView.PAGE_SIZE)
            .catch(EmptyRequestErrorHandler(this@FollowedAuthorsDetailViewModel))
            .collect(NavigateToSearchCollector(this@FollowedAuthorsDetailViewModel))
    }

    /**
     * Sends the stored user id. Start, failure and result handling all belong to the handler
     * objects, so this method itself changes no state.
     */
    fun notifyUnfollowAll() {
        viewModelScope.launch {
            unFollowAllAuthors(getLocalUserId.getStringValue())
                .onStart(UnfollowAllRequest())
                .catch(UnfollowAllErrorHandler(this@FollowedAuthorsDetailViewModel))
                .collect(UnfollowAllCollector(this@FollowedAuthorsDetailViewModel))
        }
    }


    /**
     * Returns the launched Job and passes listIds unchanged. Like notifyUnfollowAll, it leaves
     * followedAuthors for the handler objects to update.
     */
    fun notifyUnfollowSelectedItems(listIds: List<String>) = launch {
        unFollowAuthors(getLocalUserId.getStringValue(), listIds)
            .onStart(UnfollowSelectedRequest())
            .catch(UnfollowSelectedErrorHandler(this@FollowedAuthorsDetailViewModel))
            .collect(UnfollowSelectedCollector(this@FollowedAuthorsDetailViewModel))
    }

}
