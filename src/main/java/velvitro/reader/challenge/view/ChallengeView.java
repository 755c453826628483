/*
 * Callbacks a single-challenge screen implements for load, update and delete results, errors, and
 * loading and empty states.
 */
package velvitro.reader.challenge.view;

import velvitro.reader.challenge.model.network.response.Challenge;

public interface ChallengeView {
    void hideEmptyView();

    void showError();

    void onChallengeLoaded(Challenge challenge);

    void showEmptyView();

    void hideLoading();

    void showLoading();

    void refreshList();

    void onChallengeUpdated(Challenge challenge);

    void onDeleteFailed();
}
