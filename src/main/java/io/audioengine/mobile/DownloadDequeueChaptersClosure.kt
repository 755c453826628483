package io.audioengine.mobile

import rx.Observable
import rx.functions.Func1

/**
 * Maps a list of [Chapter] items to an observable emitting each [Chapter].
 */
internal object DownloadDequeueChaptersClosure : Func1<List<Chapter>, Observable<Chapter>> {
    override fun call(chapters: List<Chapter>): Observable<Chapter> {
        // An empty list gives an observable that completes without emitting.
        return Observable.from(chapters)
    }
}
