package io.audioengine.mobile

import m.n.b

/**
 * Logs the new download request
 */
internal object RequestBusLogger : b<DownloadRequest> {
    override fun call(r: DownloadRequest) { log("Putting $r on request bus...") }
}
