/*
 * Contract for a challenge list screen: load the challenges, get the list adapter, check whether
 * another may be added, and remove or delete one.
 */
package app.domain.challenge.presenter;

import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader.challenge.model.network.response.Challenge;

public interface ChallengesListPresenter {

    void loadChallenges();

    RecyclerView.Adapter<?> getAdapter(int type);

    boolean canAddChallenge();

    void removeChallenge(Challenge challenge);

    void notifyDataChanged();

    void deleteChallenge(Challenge challenge);
}
