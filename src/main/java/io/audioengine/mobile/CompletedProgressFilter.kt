package io.audioengine.mobile

import rx.functions.Func1

/**
 * Filter out any events except those of type 42000.
 */
internal object CompletedProgressFilter : Func1<DownloadEvent, Boolean> {
    override fun call(event: DownloadEvent): Boolean {
        return when {
            // A null code never matches, so events without a code are dropped.
            event.code == null -> return false
            event.code == 42000 -> return true
            else -> false
        }
    }
}
