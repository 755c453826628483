package io.audioengine.mobile

import rx.functions.Func1

/**
 * Simply extracts the content percentage of the event.
 */
internal object ContentPercentageMapper : Func1<DownloadEvent, Int> {
    override fun call(event: DownloadEvent): Int {
        // The value is passed through unchanged; getProgress applies this only after
        // CompletedProgressFilter.
        return event.contentPercentage
    }
}
