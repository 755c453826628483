/*
 * Holds the player state in a behavior relay that starts at IDLE, so each subscriber receives the
 * current state at once and then every later change.
 */
package io.audioengine.mobile;

import com.jakewharton.rxrelay.BehaviorRelay;

import rx.Observable;

class PlayerStateBus {
    private final BehaviorRelay<PlayerState> _bus = BehaviorRelay.create(PlayerState.IDLE);

    public boolean hasObservers() {
        return _bus.hasObservers();
    }

    public void send(PlayerState state) {
        _bus.call(state);
    }

    public Observable<PlayerState> toObserverable() {
        return _bus;
    }
}
