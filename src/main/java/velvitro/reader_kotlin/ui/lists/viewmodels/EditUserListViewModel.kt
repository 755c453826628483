/*
 * Backs a screen that creates a new user list or edits an existing one. loadData picks the mode: a
 * passed UserListUi switches to EDIT and seeds the name, description, visibility, covers and
 * selected cover. Otherwise a resourceId keeps INSERT and shows the given cover URL. The UI
 * observes LiveData for the cover URL, the cover-picker visibility and the public flag, and the
 * viewState StateFlow for save progress. onClickSaveList runs the post or put use case according
 * to openMode and moves viewState through Loading to Content, Error or ErrorInfo.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import velvitro.commons.binding.SingleEvent
import app.presentation.common.lists.model.CoverUi
import app.presentation.ui.lists.models.UserListUi
import velvitro.reader_kotlin.mappers.DataMappers
import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.lists.PostUserListUseCase
import app.reader.interactor.lists.PutUserListUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.utils.analytics.AnalyticsTracker
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class EditUserListViewModel(
    dispatcher: CoroutineDispatcher,
    val getLocalUserId: GetStringValueUseCase,
    val postUserList: PostUserListUseCase,
    val putUserList: PutUserListUseCase
) : ScopedViewModel(dispatcher) {

    private val _coverUrl: MutableLiveData<String> = MutableLiveData()
    val coverUrl: LiveData<String> = _coverUrl
    /**
     * Sent only with the insert request; it stays empty when a list is being edited.
     */
    private var resourceId: String = ""
    /**
     * Index into the loaded list's covers; the update request sends it so the chosen cover is
     * stored.
     */
    var selectedCoverIdx = 0
    /**
     * Stays null until loadData receives a list; while it is null, saving in EDIT mode launches no
     * request.
     */
    var listId: Int? = null

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    sealed class ViewState {
        object Initial : ViewState()
        object Loading : ViewState()
        /**
         * Content holds the saved list mapped to UI form; this class never sets errorMessage.
         */
        data class Content(val success: Boolean = false, val data: UserListUi? = null, val errorMessage: String? = null) : ViewState()
        object Error : ViewState()
        /**
         * Chosen only for insert failures whose message contains "Exception Information"; update
         * failures always become Error.
         */
        object ErrorInfo : ViewState()
        object Cancelled : ViewState()
    }

    var listName: String = ""
    var listDescription: String = ""
    var openMode = OpenMode.INSERT

    //Events
    private val _onClickSelectCover = MutableLiveData<SingleEvent<List<CoverUi>>>()
    val onClickSelectCover: LiveData<SingleEvent<List<CoverUi>>> = _onClickSelectCover

    private val _changeCoverVisibility = MutableLiveData<Int>()
    val changeCoverVisibility: LiveData<Int> = _changeCoverVisibility

    private val _mutableListPublic = MutableLiveData<Boolean>()
    val mutableListPublic: LiveData<Boolean> = _mutableListPublic

    init {
        // The scope set up here is released in onCleared before the superclass clears.
        initScope()
    }

    fun changeSelectedCover(selectedCoverIdx: Int) {
        this.selectedCoverIdx = selectedCoverIdx
        userList?.setSelectedCoverIdx(selectedCoverIdx)
        // Expects loadData to have stored a list whose covers include this index, then publishes
        // that cover's URL to the UI.
        _coverUrl.value = userList?.getCovers()?.get(selectedCoverIdx)?.getUrl()!!
    }

    private var userList: UserListUi? = null

    fun loadData(resourceId: String? = null, coverUrl: String, userList: UserListUi? = null) {
        if (userList != null) {
            this.userList = userList
            openMode = OpenMode.EDIT
            listId = userList.getId()
            // A negative index means no cover is selected, so the default index 0 and the current
            // cover URL are kept.
            if (userList.getSelectedCoverIdx() > -1 && !userList.getCovers().isNullOrEmpty()) {
                selectedCoverIdx = userList.getSelectedCoverIdx()
                _coverUrl.value = userList.getCovers()?.get(userList.getSelectedCoverIdx())?.getUrl() ?: ""
            }
            // The cover picker is shown only when there are at least two covers: one cover gives
            // GONE, three give VISIBLE.
            _changeCoverVisibility.value = if (!userList.getCovers().isNullOrEmpty() && (userList.getCovers()?.size ?: 0) > 1) View.VISIBLE else View.GONE
            listName = userList.getName()
            listDescription = userList.getDescription()
            // The list model stores privacy, so the public switch shows its negation.
            _mutableListPublic.value = !userList.isPrivate()

        } else if (resourceId != null) {
            _changeCoverVisibility.value = View.GONE
            openMode = OpenMode.INSERT
            this.resourceId = resourceId
            _coverUrl.value = coverUrl
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onClickCancel() {
        _viewState.value = ViewState.Cancelled
    }

    fun onClickSaveList(listName: String, listDescription: String, isPublic: Boolean) {
        AnalyticsTracker.getInstance().logEvent("event_edit_list")
        viewModelScope.launch {
            // Both requests send !isPublic because the use cases take a private flag, not a public
            // one.
            if (openMode == OpenMode.INSERT) {
                postUserList.execute(
                    getLocalUserId.getStringValue(), listName, listDescription, !isPublic, resourceId
                )
                    .onStart {
                        _viewState.value = ViewState.Loading
                    }
                    .catch { e ->
                        if (e.localizedMessage?.contains("Exception Information") == true) {
                            _viewState.value = ViewState.ErrorInfo //TODO MAKE CONSTANT
                        } else {
                            _viewState.value = ViewState.Error
                        }
                    }
                    .collect {
                        _viewState.value = ViewState.Content(success = true, data = DataMappers.toUserListUi(it))
                    }
            } else if (listId != null) {
                putUserList.execute(
                    getLocalUserId.getStringValue(), listId!!, listName, listDescription, selectedCoverIdx, !isPublic
                )
                    .onStart {
                        _viewState.value = ViewState.Loading
                    }
                    .catch {
                        _viewState.value = ViewState.Error
                    }
                    .collect {
                        val userList = DataMappers.toUserListUi(it)
                        // Copies the covers held since loadData onto the mapped result, so the
                        // list returned in Content keeps them.
                        userList.setCovers(this@EditUserListViewModel.userList?.getCovers())
                        _viewState.value = ViewState.Content(success = true, data = userList)
                    }
            }
        }
    }

    fun onClickSelectCover() {

        if (!userList?.getCovers().isNullOrEmpty()) {
            // Wrapping the covers in SingleEvent lets the observer handle each click once, even
            // after re-subscribing.
            this.userList?.getCovers()?.let { SingleEvent(it) }?.let { _onClickSelectCover.value = it }
        }

    }

    enum class OpenMode {
        INSERT,
        EDIT
    }

}
