package io.audioengine.mobile

import rx.functions.Action1

/**
 * Logs the new download request
 */
internal object RequestBusLogger : Action1<DownloadRequest> {
    /**
     * Runs for each request that passed the duplicate-start filter, before downloadManager
     * receives it.
     */
    override fun call(r: DownloadRequest) { log("Putting $r on request bus...") }
}
