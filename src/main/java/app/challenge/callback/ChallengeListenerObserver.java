/*
 * Does the same bridging onto a ChallengeListListener: the received challenge list goes to
 * onSuccess as is, and an error reaches onError without its throwable, so the listener never
 * learns the cause.
 */
package app.challenge.callback;

import java.util.List;

import app.challenge.data.ChallengeListListener;

import observer.ResultObserver;

import velvitro.reader.challenge.model.network.response.Challenge;

public class ChallengeListenerObserver extends ResultObserver<List<Challenge>> {

    private final ChallengeListListener listener;

    public ChallengeListenerObserver(ChallengeListListener listener) {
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
