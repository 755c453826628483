package io.audioengine.mobile

import rx.functions.Func1

/**
 * Check if the chapter is currently downloading or queued.
 */
internal object DownloadDequeueChaptersClosure2 : Func1<Chapter, Boolean> {
    override fun call(chapter: Chapter): Boolean {
        // Any other status, including PAUSED, gives false.
        return (chapter.downloadStatus === DownloadStatus.DOWNLOADING) || (chapter.downloadStatus === DownloadStatus.QUEUED)
    }
}
