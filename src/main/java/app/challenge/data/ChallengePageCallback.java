/*
 * Receives one page of challenges with its paging counters, or an error with no cause.
 */
package app.challenge.data;

import java.util.List;

import velvitro.reader.challenge.model.network.response.Challenge;

public interface ChallengePageCallback {

    void onSuccess(List<Challenge> challenges, int page, int total, int totalPages, int size);

    void onError();
}
