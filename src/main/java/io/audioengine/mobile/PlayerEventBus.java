/*
 * Carries playback events to subscribers through a serialized behavior relay. Sends from several
 * threads are delivered one at a time, and each new subscriber first receives the most recent
 * event, if there is one.
 */
package io.audioengine.mobile;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.SerializedRelay;

import rx.Observable;

class PlayerEventBus {
    private final SerializedRelay<PlaybackEvent, PlaybackEvent> _bus = new SerializedRelay<>(BehaviorRelay.<PlaybackEvent>create());

    public boolean hasObservers() {
        return _bus.hasObservers();
    }

    public void send(PlaybackEvent event) {
        _bus.call(event);
    }

    public Observable<PlaybackEvent> toObserverable() {
        return _bus;
    }
}
