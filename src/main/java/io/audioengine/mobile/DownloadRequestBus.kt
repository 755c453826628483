package io.audioengine.mobile

import com.jakewharton.rxrelay.SerializedRelay
import d.c.a.c_2
import rx.Observable

class DownloadRequestBus() {
  private val _bus = SerializedRelay<DownloadRequest, DownloadRequest>(c_2.m0())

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
