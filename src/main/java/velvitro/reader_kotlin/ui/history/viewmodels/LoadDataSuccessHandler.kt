/*
 * Sets the view state to LoadedState whenever it is invoked. It ignores the collector it receives
 * and emits nothing into it.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Checkout

class LoadDataSuccessHandler(private val viewModel: HistoryViewModel) : suspend (FlowCollector<List<Checkout>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Checkout>>) {
        viewModel._viewState.value = HistoryViewModel.ViewState.LoadedState
    }
}
