package io.audioengine.mobile

import rx.functions.Action1

/**
 * Simple logger to document errors.
 */
internal object RequestBusErrorLogger : Action1<Throwable> {
    override fun call(t: Throwable) {
        // Only the message is logged; a null message is logged as "null".
        log("Error on download request bus: " + t.message)
    }
}
