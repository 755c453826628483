/*
 * Catch handler for the availability flow. On any error it emits nothing and sets a view state
 * that shows data.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Availability

class AvailabilityErrorHandler(private val viewModel: HistoryViewModel) : suspend (FlowCollector<Availability>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Availability>, error: Throwable) {
        // isEmpty reads the adapter's current count, so rows loaded before the error still count.
        // For example, zero rows gives isEmpty true.
        viewModel._viewState.value = HistoryViewModel.ViewState.ViewStateData(
            hasData = true,
            isEmpty = viewModel.adapter.itemCount == 0
        )
    }
}
