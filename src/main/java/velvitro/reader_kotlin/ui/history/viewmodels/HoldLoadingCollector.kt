/*
 * Sets the view model's state to the loaded state when invoked, without emitting anything into the
 * collector it receives.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Hold

// Runs when the hold request flow starts
internal class HoldLoadingCollector(private val vm: HistoryViewModel) : suspend (FlowCollector<Hold>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Hold>) {
        vm._viewState.value = HistoryViewModel.ViewState.LoadedState
    }
}
