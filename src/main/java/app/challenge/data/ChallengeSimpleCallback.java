/*
 * Signals the success or failure of a request, with no data attached.
 */
package app.challenge.data;

public interface ChallengeSimpleCallback {

    void onSuccess();

    void onError();
}
