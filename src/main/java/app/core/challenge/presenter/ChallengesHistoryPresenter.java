/*
 * Contract between the challenge history screen and its presenter: adapter access, role filters,
 * and first, further and fresh loads.
 */
package app.core.challenge.presenter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import app.challenge.model.ChallengeRole;

public interface ChallengesHistoryPresenter {

    RecyclerView.Adapter<?> getAdapter(int type);

    void notifyDataSetChanged();

    void loadChallenges();

    void setFilters(HashMap<ChallengeRole, Boolean> filters);

    void reloadChallenges();
}
