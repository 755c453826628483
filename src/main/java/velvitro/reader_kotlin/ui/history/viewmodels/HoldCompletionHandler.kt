package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Hold

internal class HoldCompletionHandler : suspend (FlowCollector<Hold>, Throwable?) -> Unit {
    /**
     * Left empty, so completion, with or without an error, changes no view state.
     */
    override suspend fun invoke(collector: FlowCollector<Hold>, error: Throwable?) {
        // Nothing to do when the hold request completes
    }
}
