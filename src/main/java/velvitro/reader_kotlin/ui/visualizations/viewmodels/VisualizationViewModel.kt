/*
 * Loads the patron's viewed records page by page into the list adapter and handles removing
 * entries. The init block connects the adapter back to this class: a page request calls loadData
 * with its offset, and a delete request calls notifyDeleteItems. loadData shows Loading only for
 * the first page, passes each page to the adapter at its offset, then publishes whether the list
 * is empty and whether the request failed. deleteItems gives the removal flow for one item, and
 * onDeleteCompleted republishes the empty state afterwards.
 */
package velvitro.reader_kotlin.ui.visualizations.viewmodels

import app.main.domain.user.model.VisualizationItem
import app.platform.data.profile.repository.ProfileRepository
import app.presentation.mappers.toPresentationModel
import app.reader.interactor.GetItemByTypeUseCase
import app.reader.interactor.GetRecordSummariesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.DomainItem
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The records the patron has viewed: pages of them, and taking entries off the list. */
class VisualizationViewModel(
    applicationScope: CoroutineDispatcher,
    private val getRecordSummariesUseCase: GetRecordSummariesUseCase,
    private val getItemByTypeUseCase: GetItemByTypeUseCase
) : ScopedViewModel(applicationScope) {

    /**
     * Created on first access under a lock. The init block uses it, so it is built together with
     * the view model.
     */
    val adapter: ProfileRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, null, null))

    internal val _viewState = MutableStateFlow<ViewStateHolder>(ViewStateHolder.Loading)
    val viewState: StateFlow<ViewStateHolder> get() = _viewState

    /**
     * The listeners are registered here, so the adapter can ask for pages or deletions as soon as
     * the view model exists.
     */
    init {
        adapter.setOnPageListener { offset -> loadData(offset) }
        adapter.setOnDeleteListener { notifyDeleteItems(it) }
    }

    /**
     * Only offset 0 shows Loading, so later pages load while the current list stays visible. Null
     * records in a page are dropped before mapping.
     */
    fun loadData(offset: Int = 0) = launch {
        getRecordSummariesUseCase.getRecordSummaries(offset, PaginationRecyclerView.PAGE_SIZE)
            .onStart { if (offset == 0) _viewState.value = ViewStateHolder.Loading }
            .catch { _viewState.value = ViewStateHolder.ViewState(adapter.itemCount == 0, true) }
            .collect { page ->
                adapter.setItems(offset, page.filterNotNull().map { it.toPresentationModel() })
                // Emptiness is read from the adapter after the page is set, not from the page
                // itself. On failure the same check runs with the error flag set.
                _viewState.value = ViewStateHolder.ViewState(adapter.itemCount == 0, false)
            }
    }

    fun notifyDeleteItems(items: List<VisualizationItem>) {
        launch(block = NotifyDeleteItemsCoroutine(items, this))
    }

    /** Takes [item] off the patron's visualizations; emits the entry the library removed. */
    fun deleteItems(item: VisualizationItem): Flow<DomainItem> =
        getItemByTypeUseCase.getItemByType(item.id, item.type).filterNotNull()

    fun onDeleteCompleted() {
        _viewState.value = ViewStateHolder.ViewState(adapter.itemCount == 0, false)
    }

    sealed class ViewStateHolder {
        object Loading : ViewStateHolder()
        /** [isScheduleVisibility]: a request failed and the error notice is shown. */
        data class ViewState(val isEmpty: Boolean, val isScheduleVisibility: Boolean) : ViewStateHolder()
    }
}
