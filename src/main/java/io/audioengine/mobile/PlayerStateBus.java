package io.audioengine.mobile;

import com.jakewharton.rxrelay.BehaviorRelay;

import rx.Observable;

class PlayerStateBus {
    private final BehaviorRelay<PlayerState> _bus = BehaviorRelay.n0(PlayerState.IDLE);

    public boolean hasObservers() {
        return _bus.l0();
    }

    public void send(PlayerState state) {
        _bus.call(state);
    }

    public Observable<PlayerState> toObserverable() {
        return _bus;
    }
}
