/*
 * Drives a screen that lists the local user's purchase suggestions filtered by status, feeds them
 * into a lazily created adapter and publishes the screen's state through a StateFlow. loadData and
 * notifyDeleteItem each set Initial when their flow starts, then Content with success and empty
 * flags, or with the caught throwable's message. Clicking an adapter item publishes DeleteDialog
 * carrying that item. The status filter map is shared state: it starts with all three statuses
 * true, is replaced whenever loadData receives a map, and is read back through getLastStatus.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels

import android.view.View
import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.purchase.PurchaseSuggestionsBinding
import app.reader.interactor.purchase.PurchaseSuggestionsModel
import app.presentation.mappers.toUiSuggest
import app.purchase.suggestions.PurchaseSuggestionsAdapter
import purchase.suggestion.model.UiPurchaseSuggestion
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.PurchaseSuggestionStatus
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class PurchaseSuggestionsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getPurchasesSuggestions: PurchaseSuggestionsBinding,
    private val getLocalUserId: GetStringValueUseCase,
    private val deletePurchaseSuggestion: PurchaseSuggestionsModel,
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Idle : ViewState()
        object Initial : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()

        object AddSuggestion : ViewState()
        object NoConnection : ViewState()
        data class DeleteDialog(val uiPurchaseSuggestion: UiPurchaseSuggestion) : ViewState()
        object ConnectionError : ViewState()
    }

    /**
     * Starts as Initial, so a collector sees the loading state before any load has run.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)
    /**
     * Created on first access, which happens in init through initListeners, so it exists from
     * construction onward.
     */
    val adapter by lazy { PurchaseSuggestionsAdapter() }

    /**
     * Passed to the suggestions call as is; a map given to loadData is stored by reference, so
     * later changes the caller makes to it alter the next load's filter.
     */
    private var suggestFilterStatus = HashMap<PurchaseSuggestionStatus, Boolean>()

    /**
     * initListeners runs before any load, so item clicks are wired before items arrive.
     */
    init {
        initScope()
        initListeners()
        initFilter()
    }

    /**
     * Publishes Content before handing items to the adapter; an empty list gives success true with
     * emptyData true.
     */
    private fun handleCollect(list: List<PurchaseSuggestion>) {
        _viewState.value = ViewState.Content(
            success = true,
            emptyData = list.isEmpty()
        )
        adapter.setItems(list.map { it.toUiSuggest() })
    }

    private fun initFilter() {
        suggestFilterStatus[PurchaseSuggestionStatus.WAITING] = true
        suggestFilterStatus[PurchaseSuggestionStatus.BOUGHT] = true
        suggestFilterStatus[PurchaseSuggestionStatus.REFUSED] = true
    }

    private fun initListeners() {
        adapter.setOnItemClick {
            _viewState.value = ViewState.DeleteDialog(it)
        }
    }

    /**
     * A status absent from the map reads as false, e.g. after loadData with only WAITING set,
     * BOUGHT returns false.
     */
    fun getLastStatus(statusSuggest: PurchaseSuggestionStatus): Boolean =
        suggestFilterStatus[statusSuggest] ?: false

    fun getViewState(): StateFlow<ViewState> = _viewState
    /**
     * Idle is set nowhere else in this class.
     */
    fun initUiState() {
        _viewState.value = ViewState.Idle
    }

    /**
     * A null argument keeps the previous filter. Without a connection only NoConnection is
     * published and no request starts.
     */
    fun loadData(suggestionFilterStatus: HashMap<PurchaseSuggestionStatus, Boolean>? = null): Job =
        launch {
            suggestionFilterStatus?.let {
                suggestFilterStatus = it
            }
            when {
                !isConnectionAvailable() -> {
                    _viewState.value = ViewState.NoConnection
                }
                else -> {
                    // On failure the catch publishes Content with emptyData true whatever the
                    // adapter currently holds, while the user id is read fresh on each call.
                    getPurchasesSuggestions(getLocalUserId.getStringValue(), suggestFilterStatus)
                        .onStart {
                            _viewState.value = ViewState.Initial
                        }.catch { throwable ->
                            _viewState.value = ViewState.Content(
                                errorMessage = throwable.localizedMessage,
                                success = false,
                                emptyData = true
                            )
                        }.collect {
                            handleCollect(it)
                        }
                }
            }
        }

    /**
     * On success the item is removed from the adapter locally instead of reloading the list.
     */
    fun notifyDeleteItem(uiPurchaseSuggestion: UiPurchaseSuggestion) = launch {
        deletePurchaseSuggestion(getLocalUserId.getStringValue(), uiPurchaseSuggestion.suggestionId)
            .onStart {
                _viewState.value = ViewState.Initial
            }.catch { throwable ->
                // the message is built but not logged
                "Error delete purchase Suggestion$throwable"
                // emptyData reflects the untouched adapter, so a failed delete keeps a non-empty
                // list shown as non-empty.
                _viewState.value =
                    ViewState.Content(
                        errorMessage = throwable.localizedMessage,
                        success = false,
                        emptyData = adapter.itemCount == 0
                    )
            }.collect {
                adapter.removeItem(uiPurchaseSuggestion)
                // Counted after removal, so deleting the last item yields emptyData true.
                _viewState.value =
                    ViewState.Content(success = true, emptyData = adapter.itemCount == 0)
            }
    }

    override fun onCleared() {
        // Tears down the coroutine scope before the base class clears.
        destroyScope()
        super.onCleared()
    }

    /**
     * Only publishes a state; the observer of the view state acts on AddSuggestion or
     * ConnectionError.
     */
    fun onClickAddSuggestion(view: View) {
        if (isConnectionAvailable()) {
            _viewState.value = ViewState.AddSuggestion
        } else {
            _viewState.value = ViewState.ConnectionError
        }
    }
}
