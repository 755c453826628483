/*
 * Starts challenge requests on a ChallengeApi and routes each reply to the caller's callback
 * through a ResultObserver subscribed to the returned stream. Every method returns at once, and
 * results arrive later through the callback, so callers must not expect data on return. Creation
 * checks the name, amount and deadline locally before any request, and reports the first check
 * that fails without calling the API.
 */
package app.challenge.data;

import java.util.HashMap;

import app.challenge.callback.ChallengeListObserver;
import app.challenge.callback.ChallengeListenerObserver;
import app.challenge.callback.ChallengeResultObserver;

import observer.ResultObserver;

import velvitro.reader.challenge.model.network.ChallengeApi;
import velvitro.reader.challenge.model.network.request.ChallengeRequest;
import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.utils.network.exceptions.ResponseException;

public class ChallengeRepository {

    /**
     * One API instance per repository, shared by every call.
     */
    private final ChallengeApi api = new ChallengeApi();

    public void loadChallenges(ChallengeListListener listener) {
        api.getChallenges().subscribe(new ChallengeListenerObserver(listener));
    }

    public void loadChallengesByGroup(String groupId, ChallengeListCallback callback) {
        api.getGroupChallenges(groupId)
                .subscribe(new ChallengeListObserver(callback));
    }

    public void loadChallengePage(String groupId, HashMap<String, String> params,
                                  ChallengePageCallback callback) {
        api.getChallengePage(groupId, params)
                .subscribe(new ChallengeResultObserver(callback));
    }

    /**
     * The string response body is dropped, so only success or failure reaches the callback.
     */
    public void loadChallengeDetails(String groupId, String challengeId, ChallengeSimpleCallback callback) {
        api.getChallengeDetails(groupId, challengeId)
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onError();
                    }

                    @Override
                    public void onResult(String response) {
                        callback.onSuccess();
                    }
                });
    }

    public void createChallenge(String groupId, String name, String description, int amount,
                                String type, long endDate, ChallengeCreateCallback callback) {
        // Checks run in order and stop at the first failure, so a blank name such as "  " wins
        // over a zero amount. A null name throws here.
        if (name.trim().isEmpty()) {
            callback.onEmptyName();
        } else if (amount == 0) {
            callback.onInvalidAmount();
        } else if (endDate < System.currentTimeMillis()) {
            callback.onPastDeadline();
        } else {
            ChallengeRequest request = new ChallengeRequest(name, description, amount, type, endDate);
            api.createChallenge(groupId, request)
                    .subscribe(new ResultObserver<Challenge>() {
                        @Override
                        public void onError(Throwable e) {
                            // Only a ResponseException carries a server error, which is passed on
                            // as text; any other failure gives an empty message.
                            if (e instanceof ResponseException) {
                                ResponseException responseException = (ResponseException) e;
                                callback.onFailure(responseException.getError().toString());
                            } else {
                                callback.onFailure("");
                            }
                        }

                        @Override
                        public void onResult(Challenge response) {
                            callback.onCreated(response);
                        }
                    });
        }
    }

}
