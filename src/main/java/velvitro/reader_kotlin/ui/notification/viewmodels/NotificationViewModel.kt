/*
 * Drives a notification list screen by connecting a paginated list adapter to use-case flows and
 * publishing what the screen should show through a StateFlow of ViewState, plus a LiveData for
 * error text. Adapter callbacks for paging, clicks, long clicks, bulk deletion, dialog dismissal
 * and selection mode are wired at construction and routed to the load, mark-read and delete
 * methods. Each of these methods launches a coroutine that collects a use-case flow. The flow's
 * start emits Completed, and its end or failure emits Idle, Content or an error. After a
 * successful bulk read or delete, the adapter is cleared and reloaded from offset 0.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.reader.interactor.GetLoansPageUseCase
import app.reader.interactor.MarkNotificationsReadUseCase
import app.reader.interactor.SubmitNotificationsUseCase
import velvitro.reader.domain.Notification
import velvitro.reader.utils.widgets.recyclerview.FilterItemAnimator
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import app.presentation.mappers.toNotification
import app.presentation.mappers.toUiNotification
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import app.commons.ui.list.adapter.Bookmark
import app.notification.domain.UiNotification
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel.ViewState.*
import org.koin.core.component.inject

class NotificationViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getNotificationList: GetLoansPageUseCase,
    private val deleteNotification: MarkNotificationsReadUseCase,
    private val postNotificationRead: SubmitNotificationsUseCase,
): ScopedViewModel(uiDispatcher) {

    private var lastUserId: String? = null

    /**
     * Resolved lazily through Koin on first access, which happens in the init block when the
     * listeners are attached.
     */
    val adapter: Bookmark by inject()
    val customAnimator = FilterItemAnimator()

    sealed class ViewState {
        object Idle : ViewState()
        // Emitted while a request is running
        object Completed : ViewState()
        object Dismissed : ViewState()
        data class Navigation(val uiNotification: UiNotification) : ViewState()
        data class ShowSelectable(val show: Boolean) : ViewState()
        data class DeleteDialog(val uiNotification: UiNotification) : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()
    }

    /**
     * Starts as Completed, so collectors see the in-progress state until initUiState or a finished
     * request replaces it.
     */
    private val _viewState = MutableStateFlow<ViewState>(Completed)
    /**
     * Receives failure messages only from markedAllRead and notifyDeleteNotifications; loadData
     * reports its failures inside Content instead.
     */
    private val _showError = MutableLiveData<String>()

    val showError: LiveData<String>
        get() = _showError

    val viewState: StateFlow<ViewState>
        get() = _viewState

    /**
     * initScope is called before the listeners are registered, because the page-change callback
     * starts coroutines through launch.
     */
    init {
        initScope()
        initListeners()
    }

    private fun initListeners() {

        // The adapter supplies the offset and limit of the page it needs, and each page is fetched
        // with its own coroutine.
        adapter.setOnPageChangeListener { offset, limit ->
            loadData(offset, limit)
        }

        adapter.setOnItemClickListener {notification ->
            markedRead(notification!!)
            _viewState.value = Navigation(notification)
        }

        adapter.setOnDeleteSelectedListener {
            notifyDeleteNotifications(it)
        }

        adapter.setOnItemLongClickListener {
            _viewState.value = DeleteDialog(it)
        }

        adapter.setOnDialogDismissListener {
            _viewState.value = Dismissed
        }

        adapter.setOnSelectableChangeListener {
            _viewState.value = ShowSelectable(it)
        }

    }

    fun initUiState() {
        _viewState.value = Idle
    }

    /**
     * Called with no arguments, this fetches the first page. Each emitted page is mapped to UI
     * items and placed at offset. The empty flag reflects the adapter's total count after
     * insertion, so an empty page at offset 0 on an empty adapter gives Content(success = true,
     * emptyData = true).
     */
    fun loadData(offset: Int = 0, limit: Int = PaginationRecyclerView.DEFAULT_PAGE_SIZE) = launch {
        getNotificationList(offset, limit)
            .onStart {
                _viewState.value = Completed
            }
            .catch {
                // catch sees only upstream failures, so an exception thrown inside the collect
                // block below is not turned into Content.
                _viewState.value = Content(errorMessage = it.localizedMessage)
            }
            .collect {
                adapter.addItems(offset, it.map { notification -> notification.toUiNotification() })

                _viewState.value = Content(success = true, emptyData = adapter.itemCount() == 0)
            }
    }

    /**
     * Works on the selected items if any are selected; otherwise it works on every item currently
     * in the adapter.
     */
    fun markedAllRead() = launch {
        val list = arrayListOf<Notification>()
        (adapter.getItems() as List<UiNotification>).forEach {
            if (it.isSelected)
                list.add(it.toNotification())
        }
        // none picked: "mark all read" marks every notification
        if (list.isEmpty()) (adapter.getItems() as List<UiNotification>).forEach { list.add(it.toNotification()) }

        postNotificationRead(list)
            .onStart {
                _viewState.value = Completed
            }
            .onCompletion {
                if (adapter.itemCount() == 0)
                    _viewState.value = Content(success = true, emptyData = true)
                else
                    _viewState.value = Idle
            }
            .catch {
                _showError.value = it.localizedMessage
            }
            .collect {
                deleteNotification(list)
                // Clearing first and then reloading the first page replaces the list instead of
                // appending to stale items.
                adapter.removeAllItems()
                loadData()

                _viewState.value = Idle
            }
    }

    /**
     * Sets the read flag on the UI object itself before the request, so the adapter's item
     * reflects the change immediately.
     */
    fun markedRead(notification: UiNotification) = launch {
        notification.isRead = true
        val list = arrayListOf(notification.toNotification())

        postNotificationRead(list)
            .onStart {
                _viewState.value = Completed
            }
            .onCompletion {
                _viewState.value = Idle
            }
            .collect()
    }

    /**
     * Single-item form of notifyDeleteNotifications, used for one cancelled item.
     */
    fun notifyCancelNotification(item: UiNotification) {
        notifyDeleteNotifications(listOf(item))

        _viewState.value = Idle
    }

    fun notifyDeleteNotifications(uiNotifications: List<UiNotification>) = launch {
        deleteNotification(uiNotifications.map { it.toNotification() })
            .onStart {
                _viewState.value = Completed
            }
            .onCompletion {
                // Checks the adapter's items at the time of completion. An emptied list becomes
                // empty Content, and anything else becomes Idle.
                val items = adapter.getItems()
                if (items.isEmpty())
                    _viewState.value = Content(success = true, emptyData = true)
                else {
                    _viewState.value = Idle
                }
            }
            .catch {
                _showError.value = it.localizedMessage
            }
            .collect {
                adapter.removeAllItems()
                loadData()
            }
    }

    fun notifyOnHiddenChanged(hidden: Boolean) {
        adapter.onHiddenChanged(hidden)
    }

    override fun onCleared() {
        // The coroutine scope is torn down before the base class is cleared, so launched requests
        // stop with the ViewModel.
        destroyScope()
        super.onCleared()
    }

}
