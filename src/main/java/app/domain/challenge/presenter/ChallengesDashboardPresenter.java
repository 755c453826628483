/*
 * Drives a challenges screen with two lists: the group's active challenges, loaded in one call and
 * kept to decide whether another may be added, and a history loaded page by page with the enabled
 * roles sent as a parameter. loadHistory, loadNextHistoryPage and resetPagination share nextPage,
 * totalPages, loadingHistory and requestId. A filter change resets that state and starts again at
 * page 0, and answers that arrive after a reset are dropped by comparing the id captured at
 * request time with the current requestId.
 */
package app.domain.challenge.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.challenge.data.ChallengeListCallback;
import app.challenge.data.ChallengePageCallback;
import app.challenge.data.ChallengeRepository;
import app.challenge.data.ChallengeSimpleCallback;
import app.challenge.model.ChallengeRole;
import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.view.ChallengeListView;

/** The tablet dashboard: the group's active challenges next to the paged, filtered history. */
public class ChallengesDashboardPresenter implements ChallengesPresenter {

    private static final int PAGE_SIZE = 20;

    private final ChallengeListView view;
    private final ChallengeRepository repository = new ChallengeRepository();
    private final List<Challenge> active = new ArrayList<>();
    /**
     * Roles the history is filtered by; both start enabled, and onFiltersChanged replaces the
     * whole map.
     */
    private HashMap<ChallengeRole, Boolean> filters = new HashMap<>();
    private int nextPage;
    /**
     * Starts at 1 rather than 0 so that the first loadNextHistoryPage, with nextPage 0, passes its
     * nextPage < totalPages check.
     */
    private int totalPages = 1;
    private boolean loadingHistory;
    /**
     * Incremented on each reset; a callback whose captured id differs belongs to an earlier
     * pagination or filter run.
     */
    private int requestId;

    public ChallengesDashboardPresenter(ChallengeListView view) {
        this.view = view;
        filters.put(ChallengeRole.MANAGER, true);
        filters.put(ChallengeRole.OWN, true);
    }

    @Override
    public void loadActiveChallenges() {
        view.showLoading();
        repository.loadChallengesByGroup(ChallengesListPresenterImpl.groupId(), new ChallengeListCallback() {
            @Override
            public void onSuccess(List<Challenge> challenges) {
                // The new result replaces the kept list, so canAddChallenge counts only the latest
                // load.
                active.clear();
                active.addAll(challenges);
                view.hideLoading();
                view.appendChallenges(challenges);
            }

            @Override
            public void onError() {
                view.hideLoading();
                view.showEmptyState();
            }
        });
    }

    @Override
    public void resetPagination() {
        // Incrementing first makes any page still in flight ignore its answer, and clearing
        // loadingHistory lets the next loadHistory start at once.
        requestId++;
        nextPage = 0;
        totalPages = 1;
        loadingHistory = false;
    }

    @Override
    public void loadHistory() {
        // Only one history request runs at a time; a call made while one is running is dropped,
        // not queued.
        if (loadingHistory) {
            return;
        }
        loadingHistory = true;
        StringBuilder roles = new StringBuilder();
        // Joins the enabled role names with commas in HashMap iteration order; with MANAGER and
        // OWN both enabled, the two names are sent separated by one comma.
        for (Map.Entry<ChallengeRole, Boolean> filter : filters.entrySet()) {
            if (Boolean.TRUE.equals(filter.getValue())) {
                roles.append(roles.length() == 0 ? "" : ",").append(filter.getKey().name());
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(nextPage));
        params.put("size", String.valueOf(PAGE_SIZE));
        params.put("roles", roles.toString());
        final int id = requestId;
        repository.loadChallengePage(ChallengesListPresenterImpl.groupId(), params, new ChallengePageCallback() {
            @Override
            public void onSuccess(List<Challenge> challenges, int page, int total, int pages, int size) {
                // A stale answer from before a reset touches neither the paging state nor the
                // view.
                if (id != requestId) return;
                loadingHistory = false;
                totalPages = pages;
                // For example, page 2 of 3 pages sets nextPage to 3, and loadNextHistoryPage then
                // stops asking.
                nextPage = page + 1;
                // Page 0 starts a fresh history list through showHistory; later pages go to
                // showChallenges.
                if (page == 0) {
                    view.showHistory(challenges);
                } else {
                    view.showChallenges(challenges);
                }
            }

            @Override
            public void onError() {
                if (id != requestId) return;
                loadingHistory = false;
                view.showEmptyState();
            }
        });
    }

    @Override
    public void loadNextHistoryPage() {
        if (nextPage < totalPages) {
            loadHistory();
        }
    }

    @Override
    public boolean canAddChallenge() {
        // Counts against the active list this presenter loaded, not against the history.
        return ChallengesListPresenterImpl.allowsAnother(active);
    }

    @Override
    public void deleteChallenge(Challenge challenge) {
        view.showLoading();
        repository.loadChallengeDetails(ChallengesListPresenterImpl.groupId(), challenge.getId(), new ChallengeSimpleCallback() {
            @Override
            public void onSuccess() {
                view.hideLoading();
                view.showChallenge(challenge);
            }

            @Override
            public void onError() {
                view.hideLoading();
                view.showEmptyState();
            }
        });
    }

    @Override
    public void removeChallenge(String challengeId) {
        // Removes only the first active challenge with that id and leaves the view unchanged; it
        // only affects later canAddChallenge answers.
        for (int i = 0; i < active.size(); i++) {
            if (active.get(i).getId().equals(challengeId)) {
                active.remove(i);
                return;
            }
        }
    }

    @Override
    public void onFiltersChanged(HashMap<ChallengeRole, Boolean> map) {
        // Copies the map so that later edits by the caller don't change the filters, then reloads
        // the history from page 0.
        filters = new HashMap<>(map);
        resetPagination();
        loadHistory();
    }

    @Override
    public boolean isFilterEnabled(ChallengeRole role) {
        // A role that is absent, or mapped to false or null, counts as disabled.
        return Boolean.TRUE.equals(filters.get(role));
    }
}
