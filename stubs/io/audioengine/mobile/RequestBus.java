// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import com.jakewharton.rxrelay.PublishRelay;
import com.jakewharton.rxrelay.SerializedRelay;

import rx.Observable;

/** Carries the playback requests to the request manager. */
class RequestBus {
    private final SerializedRelay<Object, Object> bus = new SerializedRelay<>(PublishRelay.create());

    void send(Object request) {
        bus.call(request);
    }

    Observable<Object> toObservable() {
        return bus;
    }
}
