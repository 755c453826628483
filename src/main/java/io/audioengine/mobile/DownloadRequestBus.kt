/*
 * Passes download requests to subscribers through a thread-serialized publish relay; late
 * subscribers miss earlier requests, and no scheduler is applied, unlike the event bus.
 */
package io.audioengine.mobile

import com.jakewharton.rxrelay.SerializedRelay
import com.jakewharton.rxrelay.PublishRelay
import rx.Observable

class DownloadRequestBus() {
  private val _bus = SerializedRelay<DownloadRequest, DownloadRequest>(PublishRelay.create())

  fun hasObservers(): Boolean {
    return _bus.hasObservers()
  }

  fun send(o: DownloadRequest) {
    _bus.call(o)
  }

  fun toObserverable(): Observable<DownloadRequest> {
    return _bus
  }
}
