/*
 * Contract for the dashboard presenter: active challenges, a paged history with reset, removal and
 * deletion. Because it extends the filter menu's listener, the floating filter menu can report
 * role changes straight to the presenter.
 */
package app.domain.challenge.presenter;

import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.view.widgets.FloatingMenuFilterChallenge;

public interface ChallengesPresenter extends FloatingMenuFilterChallenge.FilterListener {

    void removeChallenge(String challengeId);

    boolean canAddChallenge();

    void deleteChallenge(Challenge challenge);

    void loadNextHistoryPage();

    void resetPagination();

    void loadActiveChallenges();

    void loadHistory();
}
