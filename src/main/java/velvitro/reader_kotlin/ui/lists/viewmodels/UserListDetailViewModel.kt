/*
 * Drives a screen that shows one user list. It fills LiveData fields for title, description,
 * counts and view visibilities from a single stored UserListUi, and reports the results of
 * requests through a StateFlow of ViewState. A list enters either ready-made through
 * loadData(UserListUi) or by id from GetUserList, and both paths end in handleCollect. Later local
 * edits change the stored list's records and run handleCollect again, so every LiveData is always
 * recomputed from that one object. The menu, share, follow and unfollow logic read the same stored
 * list, so it has to be set before they run.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.presentation.mappers.toAuthorItem
import app.presentation.mappers.toListItemUi
import app.presentation.mappers.toSearchItemUi
import app.presentation.mappers.toUserListUi
import velvitro.commons.binding.SingleEvent
import app.commons.ui.binding.items.model.AuthorItem
import app.platform.commons.binding.item.BottomSheetOption
import app.presentation.ui.lists.model.SearchItemUi
import app.presentation.ui.lists.models.UserListUi
import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.IsLoggedInUseCase
import app.reader.interactor.library.GetLibraryUrl
import app.reader.interactor.lists.DeleteUserList
import app.reader.interactor.lists.FollowUserList
import app.reader.interactor.lists.GetUserList
import app.reader.interactor.lists.UnFollowUserListUseCase
import app.reader.interactor.records.RemoveRecordFromList
import app.reader.interactor.search.GetEmptySearch
import es.velvitro.edutecarm.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import velvitro.reader.domain.lists.ListDeleteResult
import velvitro.reader.utils.analytics.AnalyticsTracker
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * uiDispatcher goes to ScopedViewModel, whose scope runs the bare launch calls that return a Job;
 * the other requests launch in viewModelScope.
 */
class UserListDetailViewModel(uiDispatcher: CoroutineDispatcher,
                              private val getUserList: GetUserList,
                              private val getEmptySearch: GetEmptySearch,
                              private val deleteUserList: DeleteUserList,
                              private val getLocalUserId: GetStringValueUseCase,
                              private val deleteRecordFromList: RemoveRecordFromList,
                              private val getLibraryUrl: GetLibraryUrl,
                              private val followUserList: FollowUserList,
                              private val unFollowUserList: UnFollowUserListUseCase,
                              private val isKB: IsLoggedInUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * handleCollect replaces this reference, while insertRecordIntoList and deleteRecordFromList
     * change it in place through setRecords.
     */
    internal var userListUi: UserListUi?= null

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    /**
     * Starts at 0, so the count reads zero before any list is loaded.
     */
    private val _elements = MutableLiveData<Int?>(0)
    val elements: LiveData<Int?> = _elements

    private val _followers = MutableLiveData<Int?>(0)
    val followers: LiveData<Int?> = _followers

    private val _description = MutableLiveData<String>()
    val description: LiveData<String> = _description

    /**
     * Keeps only the latest outcome. StateFlow skips a value equal to the current one, so two
     * Error assignments in a row emit once.
     */
    internal val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _records = MutableLiveData<List<AuthorItem>?>()
    val records: LiveData<List<AuthorItem>?> = _records

    private val _private = MutableLiveData<Boolean>()
    val `private`: LiveData<Boolean> = _private

    /**
     * The visibility fields hold View.VISIBLE or View.GONE as Int, so a layout can use them
     * directly.
     */
    private val _visibilityFollowers = MutableLiveData<Int?>(View.GONE)
    val visibilityFollowers: LiveData<Int?> = _visibilityFollowers

    private val _visibilityEmptyElements = MutableLiveData<Int?>()
    val visibilityEmptyElements: LiveData<Int?> = _visibilityEmptyElements

    private val _visibilityAddElements = MutableLiveData<Int?>()
    val visibilityAddElements: LiveData<Int?> = _visibilityAddElements

    private val _visibilityElements = MutableLiveData<Int?>()
    val visibilityElements: LiveData<Int?> = _visibilityElements

    internal val _followed = MutableLiveData<Boolean>()
    val followed: LiveData<Boolean> = _followed

    /**
     * Only notifyOnEmptyRequest sets this, and only when the empty search returns a result.
     */
    internal val _navigateToSearch = MutableLiveData<SingleEvent<SearchItemUi>>()
    val navigateToSearch: LiveData<SingleEvent<SearchItemUi>> = _navigateToSearch

    private val _visibilityDescription = MutableLiveData<Int?>(View.GONE)
    val visibilityDescription: LiveData<Int?> = _visibilityDescription

    private val _selectableMode = MutableLiveData<Boolean>()
    val selectableMode: LiveData<Boolean> = _selectableMode

    private val _visibilityShared = MutableLiveData<Int?>(View.GONE)
    val visibilityShared: LiveData<Int?> = _visibilityShared

    fun getUserListUi(): UserListUi? {
        return userListUi
    }

    fun setUserListUi(userListUi: UserListUi?) {
        this.userListUi = userListUi
    }

    /**
     * The function and the constructor property share a name, and the function simply delegates to
     * isLoggedIn.
     */
    fun isKB(): Boolean {
        return isKB.isLoggedIn()
    }

    fun loadData(userListsUi: UserListUi) {
        handleCollect(userListsUi)
    }

    /**
     * The catch sits before onEach, so it handles only errors from the request flow itself. onEach
     * stores one mapped copy, then collect maps again and hands a second copy to handleCollect,
     * which replaces the stored one. A null emission is skipped in collect.
     */
    fun loadData(id: Int) {
        viewModelScope.launch {
            getUserList.execute(id)
                    .catch {
                        _viewState.value = ViewState.Error
                    }
                    .onEach {
                        userListUi = it.toUserListUi()
                    }
                    .collect {
                        it?.let { userList -> handleCollect(userList.toUserListUi()) }
                    }
        }
    }

    /**
     * Fills every field from the list. Null followers with a public list gives a count of 0, hides
     * the followers and shows share. With 12 followers and a private list, the count is 12 and
     * both followers and share are hidden.
     */
    private fun handleCollect(userList: UserListUi) {
        userListUi = userList
        _title.value = userList.getName()
        _description.value = userList.getDescription()
        _elements.value = userList.getRecords()?.size ?: 0
        if (userList.getFollowers() == null) {
            _followers.value = 0
            _visibilityFollowers.value = View.GONE
            if (userList.isPrivate()) {
                _visibilityShared.value = View.GONE
            } else {
                _visibilityShared.value = View.VISIBLE
            }
        } else {
            _followers.value = userList.getFollowers()
            if (userList.isPrivate()) {
                _visibilityFollowers.value = View.GONE
                _visibilityShared.value = View.GONE
            } else {
                _visibilityFollowers.value = View.VISIBLE
                _visibilityShared.value = View.VISIBLE
            }
        }

        // Null and empty records are treated alike. For an own list this shows the empty message
        // and the add action; for someone else's list it shows only the empty message.
        if (userList.getRecords().isNullOrEmpty()) {
            _visibilityEmptyElements.value = View.VISIBLE
            _visibilityAddElements.value = if (userList.isOwnList()) View.VISIBLE else View.GONE
            _visibilityElements.value = View.GONE
        } else {
            _visibilityEmptyElements.value = View.GONE
            _visibilityAddElements.value = View.GONE
            _visibilityElements.value = View.VISIBLE
        }

        // For an own list, followed is left untouched and keeps any earlier value.
        if (!userList.isOwnList()) {
            _followed.value = userList.isFollowed()
        }
        _private.value = userList.isPrivate()
        _selectableMode.value = userList.isOwnList()
        _records.value = userList.getRecords()?.map { item ->  item.toAuthorItem() }
        // An empty description hides its view; any other text shows it.
        _visibilityDescription.value = if (userList.getDescription().isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * plus builds a new list with the mapped item at the end. If the records are null, the chain
     * yields null and nothing is added.
     */
    fun insertRecordIntoList(userListItem: ListDeleteResult) {
        this.userListUi?.setRecords(this.userListUi?.getRecords()?.plus(userListItem.toListItemUi()))
        this.userListUi?.let { handleCollect(it) }
    }

    /**
     * minus drops the first element equal to the mapped item, so whether anything is removed
     * depends on that type's equality.
     */
    fun deleteRecordFromList(userListItem: ListDeleteResult) {
        this.userListUi?.setRecords(this.userListUi?.getRecords()?.minus(userListItem.toListItemUi()))
        this.userListUi?.let { handleCollect(it) }
    }

    /**
     * listIds are the records to remove and listId is the list that holds them. For a response
     * with no error, onEach removes the record locally first, and then collect publishes
     * DeleteItemFromList with the same response. A response with an error sets Error in both
     * steps.
     */
    fun notifyDeleteItems(listIds: List<Int>, listId: Int): Job {
        return launch {
            deleteRecordFromList.deleteRecords(getLocalUserId.getStringValue(), listId, listIds)
                    .catch {
                        _viewState.value = ViewState.Error
                    }
                    .onEach {
                        if (it.error == null) {
                            deleteRecordFromList(it)
                        } else {
                            _viewState.value = ViewState.Error
                        }
                    }
                    .collect {
                        _viewState.value = if (it.error == null) ViewState.DeleteItemFromList(listId, it) else ViewState.Error
                    }
        }
    }

    /**
     * Builds the share link from the library URL, "/list/" and the id, so id 7 gives the URL
     * followed by "/list/7". Without a stored list, no link is built.
     */
    fun getSharedMessageList(): String {
        return if (userListUi == null) {
            "";
        } else {
            getLibraryUrl.getUrl() + "/list/" + userListUi?.getId()
        }
    }

    // Option ids: 1 edit, 2 select, 3 delete, 4 share, 5 follow
    fun getMenuOptions(): ArrayList<BottomSheetOption> {
        // An own list gets edit and delete, plus select only while the elements view isn't GONE.
        // Before handleCollect has run, that value is null, and null is not GONE, so select is
        // offered. Any other list gets follow, then share, whatever the current follow state.
        val result: ArrayList<BottomSheetOption>
        if (userListUi != null && userListUi!!.isOwnList()) {
            result = if (visibilityElements.value != View.GONE) {
                arrayListOf(
                        BottomSheetOption(
                                1,
                                R.string.LISTS_EDIT_LIST,
                                R.drawable.i_edit_24
                        ),
                        BottomSheetOption(
                                2,
                                R.string.REUSABLE_KEY_SELECT,
                                R.drawable.i_check_circle_24
                        ),
                        BottomSheetOption(
                                3,
                                R.string.LISTS_DELETE_LIST,
                                R.drawable.i_delete_24
                        )
                )
            } else {
                arrayListOf(
                        BottomSheetOption(
                                1,
                                R.string.LISTS_EDIT_LIST,
                                R.drawable.i_edit_24
                        ),
                        BottomSheetOption(
                                3,
                                R.string.LISTS_DELETE_LIST,
                                R.drawable.i_delete_24
                        )
                )
            }
        } else {
            result = arrayListOf(
                    BottomSheetOption(
                            5,
                            R.string.REUSABLE_KEY_FOLLOW,
                            R.drawable.i_favorite_list_24
                    ),
                    BottomSheetOption(
                            4,
                            R.string.REUSABLE_KEY_SHARE,
                            R.drawable.i_share_24
                    )
            )
        }
        return result
    }

    /**
     * The choice rests on the stored list. A null list or a false isFollowed leads to follow.
     */
    fun followOrUnFollow() {
        if (userListUi?.isFollowed() == true) {
            unFollowUserList()
        } else {
            followUserList()
        }
    }

    /**
     * The server's isFollowed is written to both the stored list and _followed, so the next toggle
     * takes the right branch and the view matches the server rather than the request.
     */
    private fun unFollowUserList() {
        viewModelScope.launch {
            unFollowUserList.unfollowList(
                    getLocalUserId.getStringValue(),
                    userListUi?.getId()!!
            )
                    .catch {
                        _viewState.value = ViewState.Error
                    }
                    .onEach { response ->
                        userListUi?.isFollowed = response.isFollowed
                        _followed.value = response.isFollowed
                    }
                    .collect { response ->
                        _viewState.value = ViewState.FollowList(response.isFollowed)
                    }
        }
    }

    /**
     * Works like unFollowUserList: the response's isFollowed, not the intended action, decides the
     * stored state and the FollowList value.
     */
    private fun followUserList() {
        viewModelScope.launch {
            followUserList.followList(
                    getLocalUserId.getStringValue(),
                    userListUi?.getId()!!
            )
                    .catch {
                        _viewState.value = ViewState.Error
                    }
                    .onEach { response ->
                        userListUi?.isFollowed = response.isFollowed
                        _followed.value = response.isFollowed
                    }
                    .collect { response ->
                        _viewState.value = ViewState.FollowList(response.isFollowed)
                    }
        }
    }

    /**
     * A non-null search result first sends the navigation event and then sets Content with its
     * defaults. A null result changes neither.
     */
    fun notifyOnEmptyRequest(): Job {
        return launch {
            getEmptySearch.execute(PaginationRecyclerView.SITUATION_BAR)
                    .catch {
                        _viewState.value = ViewState.Error
                    }
                    .onEach {
                        if (it != null) {
                            _navigateToSearch.value = SingleEvent(it.toSearchItemUi())
                        }
                    }
                    .collect {
                        if (it != null) {
                            _viewState.value = ViewState.Content()
                        }
                    }
        }
    }

    /**
     * The analytics event is logged before the request, so it is recorded even when the deletion
     * fails.
     */
    fun notifyDeleteList(listId: Int): Job {
        return launch {
            AnalyticsTracker.getInstance().logEvent("event_delete_list")
            deleteUserList.execute(
                    getLocalUserId.getStringValue(), listId)
                    .catch {
                        // Every emission sets ListDeleted; the bare collect() only drives the
                        // flow.
                        _viewState.value = ViewState.Error
                    }
                    .onEach {
                        _viewState.value = ViewState.ListDeleted
                    }
                    .collect()
        }
    }

    /**
     * Idle is the starting state. This class assigns Content, DeleteItemFromList, FollowList,
     * Error and ListDeleted.
     */
    sealed class ViewState {
        data class Content(val success: Boolean = false,
                           val emptyData: Boolean = false,
                           val errorMessage: String? = null) : ViewState()
        data class DeleteItemFromList(val listId: Int, val data: ListDeleteResult): ViewState()
        object Loading : ViewState()
        data class FollowList(val isFollow: Boolean = false) : ViewState()
        object Error : ViewState()
        object Idle : ViewState()
        object ListDeleted : ViewState()
    }

}
