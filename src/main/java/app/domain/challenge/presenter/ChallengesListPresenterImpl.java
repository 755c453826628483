/*
 * Keeps the patron's challenges and a lazily created adapter in step. loadChallenges asks the
 * repository, and the onSuccess and onError callbacks fill the list, update the adapter and switch
 * the view between list, empty state and error. A delete request from the adapter goes to
 * onDeleteChallenge, which either refuses it or hands the challenge to the view; deleteChallenge
 * and removeChallenge then run the repository call and drop the entry locally. The static helpers
 * are shared with the dashboard presenter.
 */
package app.domain.challenge.presenter;

import android.app.ActivityThread;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.List;

import app.challenge.data.ChallengeListListener;
import app.challenge.data.ChallengeRepository;
import app.challenge.data.ChallengeSimpleCallback;
import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.presenter.adapter.ChallengesRecyclerAdapter;
import velvitro.reader.challenge.view.ChallengeView;
import velvitro.reader.utils.PreferenceStore;

/** The patron's active challenges: loads them, and deletes one after the view confirms it. */
public class ChallengesListPresenterImpl implements ChallengesListPresenter, ChallengeListListener,
        ChallengesRecyclerAdapter.ChallengeActionListener {

    private final ChallengeView view;
    private final ChallengeRepository repository = new ChallengeRepository();
    /**
     * The last loaded list; the adapter may be created after it is filled, so getAdapter seeds the
     * adapter from here.
     */
    private final List<Challenge> challenges = new ArrayList<>();
    private ChallengesRecyclerAdapter adapter;

    public ChallengesListPresenterImpl(ChallengeView view) {
        this.view = view;
    }

    @Override
    public void loadChallenges() {
        view.showLoading();
        repository.loadChallenges(this);
    }

    @Override
    public void onSuccess(List<Challenge> list) {
        challenges.clear();
        challenges.addAll(list);
        // The adapter is null until getAdapter is first called, and it then takes the kept list
        // when it is created.
        if (adapter != null) {
            adapter.setChallenges(list);
        }
        view.hideLoading();
        if (list.isEmpty()) {
            view.showEmptyView();
        } else {
            view.hideEmptyView();
        }
        view.refreshList();
    }

    @Override
    public void onError() {
        view.hideLoading();
        view.showError();
    }

    @Override
    public RecyclerView.Adapter<?> getAdapter(int type) {
        // Created once: the type given on the first call decides the adapter, and later calls
        // return that same adapter whatever type they pass.
        if (adapter == null) {
            adapter = new ChallengesRecyclerAdapter(type);
            adapter.setActionListener(this);
            adapter.setChallenges(challenges);
        }
        return adapter;
    }

    @Override
    public boolean canAddChallenge() {
        return allowsAnother(challenges);
    }

    @Override
    public void onDeleteChallenge(Challenge challenge) {
        // A blocked challenge fails at once; any other is passed to the view to continue with.
        if (challenge.isDeleteBlocked()) {
            view.onDeleteFailed();
        } else {
            view.onChallengeLoaded(challenge);
        }
    }

    @Override
    public void deleteChallenge(Challenge challenge) {
        view.showLoading();
        // Calls loadChallengeDetails with the group and the challenge id; on success the view gets
        // the challenge as updated, and on failure a failed delete.
        repository.loadChallengeDetails(groupId(), challenge.getId(), new ChallengeSimpleCallback() {
            @Override
            public void onSuccess() {
                view.hideLoading();
                view.onChallengeUpdated(challenge);
            }

            @Override
            public void onError() {
                view.hideLoading();
                view.onDeleteFailed();
            }
        });
    }

    @Override
    public void removeChallenge(Challenge challenge) {
        // Matches by id and stops at the first match.
        for (int i = 0; i < challenges.size(); i++) {
            if (challenges.get(i).getId().equals(challenge.getId())) {
                challenges.remove(i);
                break;
            }
        }
        if (adapter != null) {
            adapter.removeChallenge(challenge);
        }
        // Only ever turns the empty view on; hideEmptyView waits for the next successful load.
        if (challenges.isEmpty()) {
            view.showEmptyView();
        }
    }

    @Override
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Whether the patron's running challenges stay under the configured maximum with one more. */
    static boolean allowsAnother(List<Challenge> active) {
        // Counts challenges whose role is OWN and whose status is not FINISHED; with a maximum of
        // 3, two running OWN challenges and one finished one give 2, so one more is allowed.
        int own = 0;
        for (Challenge challenge : active) {
            if ("OWN".equals(challenge.getRole()) && !"FINISHED".equals(challenge.getStatus())) {
                own++;
            }
        }
        // The maximum is the challenges_max_active integer resource, read through the current
        // application's resources on every call.
        return own < ActivityThread.currentApplication().getResources().getInteger(R.integer.challenges_max_active);
    }

    /** Challenges are grouped by the patron's library. */
    static String groupId() {
        // Read from PreferenceStore on every call, so a change of library applies without
        // recreating the presenter.
        return PreferenceStore.getInstance().getLibraryId();
    }
}
