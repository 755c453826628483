/*
 * Error handler for the delete notification flow. It emits nothing and sets a view state that
 * shows data, with isEmpty following the adapter's current item count.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Checkout

class NotifyDeleteErrorHandler(private val viewModel: HistoryViewModel) : suspend (FlowCollector<Checkout>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Checkout>, error: Throwable) {
        viewModel._viewState.value = HistoryViewModel.ViewState.ViewStateData(
            hasData = true,
            isEmpty = viewModel.adapter.itemCount == 0
        )
    }
}
