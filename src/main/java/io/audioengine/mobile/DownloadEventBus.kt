/*
 * Broadcasts download events to subscribers through a thread-serialized publish relay; subscribers
 * see only events sent after they subscribe, and subscription happens on the IO scheduler.
 */
package io.audioengine.mobile

import com.jakewharton.rxrelay.SerializedRelay
import com.jakewharton.rxrelay.PublishRelay
import rx.Observable
import rx.schedulers.Schedulers

class DownloadEventBus() {
  private val _bus: SerializedRelay<DownloadEvent, DownloadEvent> = SerializedRelay(PublishRelay.create())

  fun hasObservers(): Boolean {
    return _bus.hasObservers()
  }

  fun send(o: DownloadEvent) {
    _bus.call(o)
  }

  fun toObserverable(): Observable<DownloadEvent> {
    return _bus.subscribeOn(Schedulers.io())
  }
}
