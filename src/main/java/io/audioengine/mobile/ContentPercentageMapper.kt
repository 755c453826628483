package io.audioengine.mobile

import m.n.d_2

/**
 * Simply extracts the content percentage of the event.
 */
internal object ContentPercentageMapper : d_2<DownloadEvent, Int> {
    override fun call(event: DownloadEvent): Int {
        return event.contentPercentage
    }
}
