/*
 * Receives a loaded challenge list on success, or an error signal with no cause.
 */
package app.challenge.data;

import java.util.List;

import velvitro.reader.challenge.model.network.response.Challenge;

public interface ChallengeListCallback {

    void onSuccess(List<Challenge> challenges);

    void onError();
}
