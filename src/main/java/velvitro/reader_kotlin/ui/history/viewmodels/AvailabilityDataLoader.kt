/*
 * Fetches availability for a batch of checkouts. AvailabilityMapper turns each checkout into its
 * own flow, and flatMapMerge runs those flows concurrently. Each result is passed to
 * AvailabilityCollector.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import velvitro.reader.domain.Checkout

class AvailabilityDataLoader(
    private val checkouts: List<Checkout>,
    private val viewModel: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Results arrive in completion order, not list order. A failure in any inner flow ends the
        // whole collection once, and AvailabilityErrorHandler then sets the view state.
        checkouts.asFlow()
            .flatMapMerge(transform = AvailabilityMapper(viewModel))
            .catch { error -> AvailabilityErrorHandler(viewModel).invoke(this, error) }
            .collect(AvailabilityCollector(viewModel, checkouts))
    }
}
