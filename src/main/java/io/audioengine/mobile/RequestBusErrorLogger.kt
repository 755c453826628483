package io.audioengine.mobile

import m.n.b

/**
 * Simple logger to document errors.
 */
internal object RequestBusErrorLogger : b<Throwable> {
    override fun call(t: Throwable) {
        log("Error on download request bus: " + t.message)
    }
}
