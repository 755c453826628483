/*
 * Takes each emitted list of checkouts, converts each one to its UI history form and writes the
 * result into the adapter at the position given at construction.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import app.presentation.mappers.toUiRecordHistory
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Checkout

class LoadDataCollector(private val viewModel: HistoryViewModel, private val position: Int) : FlowCollector<List<Checkout>> {
    override suspend fun emit(value: List<Checkout>) {
        viewModel.adapter.updateHistoryList(position, value.map {
            it.toUiRecordHistory()
        })


        // Starts the availability lookups for the same list, after the adapter has been given its
        // rows.
        viewModel.getAvailabilityData(value)
    }
}
