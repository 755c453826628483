/*
 * Catch handler for the history load. It emits no fallback list and replaces the view state with
 * one carrying the error message.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Checkout

class LoadDataErrorHandler(private val viewModel: HistoryViewModel) : suspend (FlowCollector<List<Checkout>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Checkout>>, error: Throwable) {
        viewModel._viewState.value = HistoryViewModel.ViewState.ViewStateData(
            errorMessage = error.localizedMessage
        )
    }
}
