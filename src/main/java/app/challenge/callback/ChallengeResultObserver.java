/*
 * Unpacks a ChallengeResult into the flat arguments of ChallengePageCallback.onSuccess, in the
 * order challenges, page, total, totalPages, size. The four counters are all ints, so swapping two
 * of them would still compile. Errors reach onError without the throwable.
 */
package app.challenge.callback;

import app.challenge.data.ChallengePageCallback;

import observer.ResultObserver;

import velvitro.reader.challenge.model.network.response.ChallengeResult;

public class ChallengeResultObserver extends ResultObserver<ChallengeResult> {

    private final ChallengePageCallback listener;

    public ChallengeResultObserver(ChallengePageCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable thr) {
        listener.onError();
    }

    @Override
    public void onResult(ChallengeResult result) {
        listener.onSuccess(result.getChallenges(), result.getPage(), result.getTotal(), result.getTotalPages(), result.getSize());
    }
}
