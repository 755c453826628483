/*
 * Runs the given records' checkout ids through a flow of notify handlers bound to the view model,
 * as a coroutine body.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import ui.history.model.UiRecordHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class DeleteItemsCoroutine(
    private val recordsToDelete: List<UiRecordHistory>,
    private val vm: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // onStart runs before the first id is emitted; catch covers only the stages above it, not
        // the collector.
        recordsToDelete.map { it.checkoutId }
            .asFlow()
            .onEach(NotifyDeleteStarted())
            .flatMapMerge(transform = NotifyDeleteMapper(vm))
            .onStart(NotifyDeleteSuccessHandler(vm))
            .catch(NotifyDeleteErrorHandler(vm))
            .collect(NotifyDeleteCollector(vm))
    }
}
