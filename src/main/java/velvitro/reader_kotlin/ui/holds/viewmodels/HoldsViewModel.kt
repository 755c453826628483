/*
 * Drives the holds screen through the injected `HoldsAdapter` and a `viewState` flow. Adapter
 * callbacks open a hold, ask to confirm cancelling one or many holds, borrow a hold, or request
 * the page at an offset. Every load, cancel or borrow finishes by reloading from offset 0.
 * Outcomes are reported as `UiState.Error`, which carries a message only when something failed.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import app.holds.adapter.HoldsAdapter
import app.holds.model.UiHold
import app.presentation.mappers.toUiHold
import app.reader.interactor.GetArticleUseCase
import app.reader.interactor.GetRecordUseCase
import app.reader.interactor.GetRecordsPageUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import velvitro.reader.record.model.network.navigation.NavigationOrigin
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The patron's holds: pages of holds, cancelling one or several, and borrowing a hold that became available. */
class HoldsViewModel(
    dispatcher: CoroutineDispatcher,
    private val getRecordsPageUseCase: GetRecordsPageUseCase,
    private val getRecordUseCase: GetRecordUseCase,
    private val getArticleUseCase: GetArticleUseCase
) : ScopedViewModel(dispatcher) {

    val adapter: HoldsAdapter by inject()

    /**
     * Starts `Idle`. `initUiState` puts it back so that an equal state can be posted again.
     */
    private val _viewState = MutableStateFlow<UiState>(UiState.Idle)
    val viewState: StateFlow<UiState> get() = _viewState

    init {
        adapter.setOnItemClickListener { _viewState.value = UiState.OpenRecord(it) }
        adapter.setOnCancelListener { _viewState.value = UiState.ConfirmCancel(it) }
        adapter.setOnDeleteListener { _viewState.value = UiState.ConfirmCancelAll(it) }
        adapter.setOnDetailListener { checkout(it) }
        // Only the offset from the pagination callback is used.
        adapter.setOnPaginationListener { offset, _ -> loadData(offset) }
    }

    fun initUiState() {
        _viewState.value = UiState.Idle
    }

    fun notifyOnHiddenChanged(hidden: Boolean) {
        if (hidden) initUiState()
    }

    fun loadData(offset: Int = 0) = launch {
        getRecordsPageUseCase.getRecordsPage(offset, PaginationRecyclerView.PAGE_SIZE)
            .onStart { if (offset == 0) _viewState.value = UiState.Loading }
            .catch { _viewState.value = UiState.Error(it.localizedMessage, adapter.itemCount > 0, offset == 0) }
            .collect { holds ->
                adapter.updateHistory(offset, holds.map { it.toUiHold() })
                // After a page arrives, the state has no message and is not blocking, and
                // `hasItems` reflects the updated adapter.
                _viewState.value = UiState.Error(null, adapter.itemCount > 0, false)
            }
    }

    fun notifyCancelHold(hold: UiHold) = notifyCancelHolds(listOf(hold))

    fun notifyCancelHolds(holds: List<UiHold>) = launch {
        // The holds are handled one after another through `flatMapConcat`. The values are
        // discarded, and the first error ends the flow, so later holds are not processed.
        holds.asFlow()
            .flatMapConcat { getRecordUseCase.getRecord(it.id) }
            .onStart { _viewState.value = UiState.Loading }
            .catch { _viewState.value = UiState.Error(it.localizedMessage, adapter.itemCount > 0, false) }
            .collect { }
        // Runs whether or not the flow failed, because `catch` above completes it normally.
        loadData()
    }

    /** Borrows the record of a hold that is waiting for the patron. */
    private fun checkout(hold: UiHold) = launch {
        // `ShowLoading` carries the hold, so the screen can mark that row. Each value triggers a
        // reload from offset 0.
        getArticleUseCase.getArticle(hold.recordId, null, NavigationOrigin.USER_HISTORY_SCREEN.value)
            .onStart { _viewState.value = UiState.ShowLoading(hold) }
            .catch { _viewState.value = UiState.Error(it.localizedMessage, adapter.itemCount > 0, false) }
            .collect { loadData() }
    }

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        data class ShowLoading(val hold: UiHold) : UiState()
        data class OpenRecord(val hold: UiHold) : UiState()
        data class ConfirmCancel(val hold: UiHold) : UiState()
        data class ConfirmCancelAll(val holds: List<UiHold>) : UiState()
        data class Error(val message: String?, val hasItems: Boolean, val isBlocking: Boolean) : UiState()
    }
}
