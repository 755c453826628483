/*
 * Adapts a result observer for a challenge list to a ChallengeListCallback: a successful list is
 * passed on unchanged to onSuccess, and any failure reaches onError with the throwable dropped.
 */
package app.challenge.callback;

import java.util.List;

import app.challenge.data.ChallengeListCallback;

import observer.ResultObserver;

import velvitro.reader.challenge.model.network.response.Challenge;

public class ChallengeListObserver extends ResultObserver<List<Challenge>> {

    private final ChallengeListCallback listener;

    public ChallengeListObserver(ChallengeListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable thr) {
        listener.onError();
    }

    @Override
    public void onResult(List<Challenge> challenges) {
        listener.onSuccess(challenges);
    }
}
