/*
 * Drives the checkout history screen through the injected `HistoryAdapter` and a `viewState` flow.
 * The adapter's callbacks, wired in `init`, open records, trigger borrow or reserve actions,
 * request further pages and ask for delete confirmations. `loadData` fetches pages by offset.
 * `getStatusButton` decides which action button a row shows, from the record's availability. A
 * delete runs first, then a reload from offset 0, and only after that reload finishes is the list
 * checked for emptiness.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import app.reader.interactor.GetArticleUseCase
import app.reader.interactor.GetCheckoutUseCase
import app.reader.interactor.GetCheckoutsPageUseCase
import app.reader.interactor.GetIssueUseCase
import app.reader.interactor.GetRecordFromUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import ui.history.HistoryAdapter
import ui.history.model.UiRecordHistory
import velvitro.reader.domain.Availability
import velvitro.reader.domain.Checkout
import velvitro.reader.record.model.network.navigation.NavigationOrigin
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The patron's checkout history: pages of past loans, whether each record can be borrowed or reserved
 * again, deleting entries, and borrowing or reserving from the list.
 */
class HistoryViewModel(
    dispatcher: CoroutineDispatcher,
    private val getCheckoutsPage: GetCheckoutsPageUseCase,
    internal val deleteHistory: GetCheckoutUseCase,
    internal val getAvailability: GetIssueUseCase,
    private val checkoutLoan: GetArticleUseCase,
    private val requestHold: GetRecordFromUseCase
) : ScopedViewModel(dispatcher) {

    /**
     * Resolved through Koin on first use. `init` touches it first, when wiring the callbacks.
     */
    val adapter: HistoryAdapter by inject()

    /**
     * `StateFlow` keeps only the latest value and skips a value equal to the current one.
     * `initUiState` resets it so the same event can be shown again.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    init {
        adapter.onItemClickListener = { _viewState.value = ViewState.OpenRecord(it) }
        adapter.onItemSelectedListener = { _viewState.value = ViewState.OpenRecord(it) }
        // A long press runs the row's borrow or reserve action, chosen in `onActionClicked`.
        adapter.onItemLongClickListener = { onActionClicked(it) }
        // The adapter's pagination callback passes the offset to load. Its second argument is not
        // used.
        adapter.onItemMovedListener = { offset, _ -> loadData(offset) }
        // One item asks for a single confirmation. Any other count, including zero, asks to
        // confirm the whole list.
        adapter.onItemsDeletedListener = { items ->
            _viewState.value = if (items.size == 1) ViewState.DeleteItemConfirmation(items.first())
            else ViewState.DeleteAllConfirmation(items)
        }
        // The first page is requested as soon as the view model is created.
        loadData()
    }

    fun initUiState() {
        _viewState.value = ViewState.Idle
    }

    fun notifyOnHiddenChanged(hidden: Boolean) {
        // Resetting on hide keeps a new collector from receiving a stale event, such as
        // `OpenRecord`, when the screen comes back.
        if (hidden) initUiState()
    }

    /**
     * `offset` is an item offset, paged by `PaginationRecyclerView.PAGE_SIZE`. The collector is
     * given the offset so it knows where the page goes.
     */
    fun loadData(offset: Int = 0) = launch {
        getCheckoutsPage.getCheckoutsPage(offset, PaginationRecyclerView.PAGE_SIZE)
            .onStart(LoadDataSuccessHandler(this@HistoryViewModel))
            .catch(LoadDataErrorHandler(this@HistoryViewModel))
            .onCompletion { cause ->
                if (cause == null) {
                    // Posted only when completion reports no cause. `isEmpty` reads the adapter at
                    // that moment, so 0 rows gives `isEmpty = true`.
                    _viewState.value = ViewState.ViewStateData(hasData = true, isEmpty = adapter.itemCount == 0)
                }
            }
            .collect(LoadDataCollector(this@HistoryViewModel, offset))
    }

    /** Asks the library, for each checkout, how the record stands now (to show borrow or reserve). */
    fun getAvailabilityData(checkouts: List<Checkout>) {
        // Checkouts without a record id are dropped before the lookup.
        launch(block = AvailabilityDataLoader(checkouts.filter { it.recordId != null }, this))
    }

    /**
     * The order of the checks matters. A checkout that is on loan shows `ONLOAN` even if it is
     * also on hold. Example: not on loan, not on hold and 2 copies free gives `LOAN_NOT_STYLE`;
     * with 0 copies it gives `HOLD`. A missing record id gives -1.
     */
    fun getStatusButton(availability: Availability, checkout: Checkout): Int = when {
        checkout.recordId == null -> -1
        availability.onLoan -> ButtonView.ButtonType.ONLOAN.value
        availability.onHold -> ButtonView.ButtonType.ALREADY_HOLD.value
        availability.availableCopies > 0 -> ButtonView.ButtonType.LOAN_NOT_STYLE.value
        else -> ButtonView.ButtonType.HOLD.value
    }

    fun notifyDeleteItem(item: UiRecordHistory) = notifyDeleteItems(listOf(item))

    fun notifyDeleteItems(items: List<UiRecordHistory>) = launch {
        // Runs the deletion in this coroutine before the reload starts.
        DeleteItemsCoroutine(items, this@HistoryViewModel).invoke(this)
        // `join` waits for the reload, so the count checked next includes the refreshed page.
        loadData().join()
        if (adapter.itemCount == 0) _viewState.value = ViewState.EmptyState
    }

    private fun onActionClicked(item: UiRecordHistory) {
        // Only the borrow and reserve statuses trigger a call. Other statuses do nothing on a long
        // press.
        when (item.statusButton) {
            ButtonView.ButtonType.LOAN_NOT_STYLE.value -> launch {
                // Borrows with a null second argument, tagged with the history screen as the
                // origin.
                checkoutLoan.getArticle(item.recordId, null, NavigationOrigin.USER_HISTORY_SCREEN.value)
                    .catch(CheckoutLoanErrorHandler())
                    .collect(CheckoutLoanCollector(this@HistoryViewModel))
            }
            ButtonView.ButtonType.HOLD.value -> launch {
                requestHold.getRecordFrom(item.recordId, NavigationOrigin.USER_HISTORY_SCREEN.value)
                    .onStart(HoldLoadingCollector(this@HistoryViewModel))
                    .onCompletion(HoldCompletionHandler())
                    .catch(HoldErrorHandler(this@HistoryViewModel))
                    .collect(HoldResultCollector(this@HistoryViewModel))
            }
        }
    }

    sealed class ViewState {
        object Idle : ViewState()
        object LoadedState : ViewState()
        data class ViewStateData(
            val errorMessage: String? = null,
            val hasData: Boolean = false,
            val isEmpty: Boolean = false
        ) : ViewState()
        data class OpenRecord(val record: UiRecordHistory) : ViewState()
        data class DeleteItemConfirmation(val item: UiRecordHistory) : ViewState()
        data class DeleteAllConfirmation(val items: List<UiRecordHistory>) : ViewState()
        object CheckoutSuccessState : ViewState()
        object HoldSuccess : ViewState()
        object EmptyState : ViewState()
    }
}
