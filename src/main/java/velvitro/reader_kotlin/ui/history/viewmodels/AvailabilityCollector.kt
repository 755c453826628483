/*
 * Takes availability results and refreshes the status button of the matching history row in the
 * adapter, keyed by the availability id as text.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Availability
import velvitro.reader.domain.Checkout

class AvailabilityCollector(private val viewModel: HistoryViewModel, private val list : List<Checkout>) : FlowCollector<Availability> {
    override suspend fun emit(value: Availability) {
        // The checkout is found by recordId in the list given at construction. An id that matches
        // no checkout makes the non-null assertion throw.
        viewModel.adapter.updateItemStatus(
            viewModel.getStatusButton(
                value,
                list.firstOrNull { it.recordId == value.id }!!
            ),
            value.id.toString()
        )
    }
}
