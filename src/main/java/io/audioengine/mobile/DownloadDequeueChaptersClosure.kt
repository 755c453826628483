package io.audioengine.mobile

import m.e_2
import m.n.d_2

/**
 * Maps a list of [Chapter] items to an observable emitting each [Chapter].
 */
internal object DownloadDequeueChaptersClosure : d_2<List<Chapter>, e_2<Chapter>> {
    override fun call(chapters: List<Chapter>): e_2<Chapter> {
        return e_2.v(chapters)
    }
}
