/*
 * Turns one checkout into the flow of its availability, using the record id and issue date from
 * that checkout.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Availability
import velvitro.reader.domain.Checkout

class AvailabilityMapper(private val viewModel: HistoryViewModel) : suspend (Checkout) -> Flow<Availability> {
    override suspend fun invoke(checkout: Checkout): Flow<Availability> {
        return viewModel.getAvailability.getIssue(
            checkout.recordId!!,
            checkout.issueDate
        )
    }
}
