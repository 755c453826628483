/*
 * Sets the view model's state to HoldSuccess for every hold it receives, so repeated emissions
 * leave the same final state.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Hold

// Collects the result of a hold request
class HoldResultCollector(private val vm: HistoryViewModel) : FlowCollector<Hold> {
    override suspend fun emit(value: Hold) {
        "requestHold Success " + value.id
        vm._viewState.value = HistoryViewModel.ViewState.HoldSuccess
    }
}
