package io.audioengine.mobile

import rx.functions.Func1

/**
 * Simply extracts the chapter percentage of the event.
 */
internal object ChapterPercentageMapper : Func1<DownloadEvent, Int> {
    /**
     * The value is passed through unchanged; nothing here clamps it to 0–100.
     */
    override fun call(event: DownloadEvent): Int {
        return event.chapterPercentage
    }
}
