package io.audioengine.mobile

import m.n.d_2

/**
 * Simply extracts the chapter percentage of the event.
 */
internal object ChapterPercentageMapper : d_2<DownloadEvent, Int> {
    override fun call(event: DownloadEvent): Int {
        return event.chapterPercentage
    }
}
