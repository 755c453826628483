/*
 * Callbacks a list screen implements to receive a full, history or appended list of challenges, or
 * a single challenge, and to switch loading and empty states.
 */
package velvitro.reader.challenge.view;

import java.util.List;

import velvitro.reader.challenge.model.network.response.Challenge;

public interface ChallengeListView {
    void showChallenges(List<Challenge> challenges);

    void showHistory(List<Challenge> challenges);

    void hideLoading();

    void showLoading();

    void appendChallenges(List<Challenge> challenges);

    void showEmptyState();

    void showChallenge(Challenge challenge);
}
