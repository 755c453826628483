package io.audioengine.mobile

import m.n.d_2

/**
 * Check if the chapter is currently downloading or queued.
 */
internal object DownloadDequeueChaptersClosure2 : d_2<Chapter, Boolean> {
    override fun call(chapter: Chapter): Boolean {
        return (chapter.downloadStatus === DownloadStatus.DOWNLOADING) || (chapter.downloadStatus === DownloadStatus.QUEUED)
    }
}
