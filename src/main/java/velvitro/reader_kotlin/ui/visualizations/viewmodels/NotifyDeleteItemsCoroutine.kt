/*
 * Deletes a list of visualization items by merging each item's deleteItems flow and removing every
 * emitted domain item from the adapter through DeletedItemCollector.
 */
package velvitro.reader_kotlin.ui.visualizations.viewmodels

import app.main.domain.user.model.VisualizationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal class NotifyDeleteItemsCoroutine(
    private val items: List<VisualizationItem>,
    private val viewModel: VisualizationViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val deleteFlow = items.map { it }.asFlow()

        deleteFlow.onEach {
        }.flatMapMerge {
            // The flows are merged concurrently, so removals may reach the adapter in any order.
            viewModel.deleteItems(it)
        }.onCompletion {
            viewModel.onDeleteCompleted()
        }.catch {
            // catch sits after onCompletion, so onDeleteCompleted has already run when this error
            // state is set.
            viewModel._viewState.value = VisualizationViewModel.ViewStateHolder.ViewState(isEmpty = viewModel.adapter.itemCount == 0, isScheduleVisibility = true)
        }.collect(DeletedItemCollector(viewModel))
    }
}
