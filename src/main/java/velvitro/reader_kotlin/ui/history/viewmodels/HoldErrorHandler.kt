/*
 * Handles a failed hold request flow by replacing the view model's state with data carrying the
 * error's localized message, which may be null.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Hold

internal class HoldErrorHandler(private val vm: HistoryViewModel) : suspend (FlowCollector<Hold>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Hold>, error: Throwable) {
        vm._viewState.value = HistoryViewModel.ViewState.ViewStateData(errorMessage = error.localizedMessage)
    }
}
