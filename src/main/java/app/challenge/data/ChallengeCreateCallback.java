/*
 * Outcomes of creating a challenge: success, a server failure message, or one of three input
 * rejections.
 */
package app.challenge.data;

import velvitro.reader.challenge.model.network.response.Challenge;

public interface ChallengeCreateCallback {

    void onCreated(Challenge response);

    void onFailure(String message);

    void onInvalidAmount();

    void onPastDeadline();

    void onEmptyName();
}
