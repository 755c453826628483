/*
 * Sets the view state to LoadedState for the delete notification flow and leaves the collector it
 * receives untouched.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Checkout

class NotifyDeleteSuccessHandler(private val viewModel: HistoryViewModel) : suspend (FlowCollector<Checkout>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Checkout>) {
        viewModel._viewState.value = HistoryViewModel.ViewState.LoadedState
    }
}
