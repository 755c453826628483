package io.audioengine.mobile

import m.n.d_2

/**
 * Filter out any events except those of type 42000.
 */
internal object CompletedProgressFilter : d_2<DownloadEvent, Boolean> {
    override fun call(event: DownloadEvent): Boolean {
        return when {
            event.type == null -> return false
            event.type == 42000 -> return true
            else -> false
        }
    }
}
