/*
 * Loads challenge pages from ChallengeRepository into one ChallengesRecyclerAdapter and drives the
 * view's loading, empty and error states. loadChallenges requests the next page for the enabled
 * roles. The answer returns through onSuccess or onError, which move the page counters. Scrolling
 * reaches loadChallenges through onLoadMore. setFilters and reloadChallenges restart from page 0
 * and raise requestId, so answers to older requests are dropped.
 */
package app.core.challenge.presenter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.challenge.data.ChallengePageCallback;
import app.challenge.data.ChallengeRepository;
import app.challenge.model.ChallengeRole;
import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.presenter.adapter.ChallengesRecyclerAdapter;
import velvitro.reader.challenge.view.ChallengesHistoryView;
import velvitro.reader.utils.PreferenceStore;

/** The patron's past challenges, page by page, filtered by who created them (the library or the patron). */
public class ChallengesHistoryPresenterImpl implements ChallengesHistoryPresenter, ChallengePageCallback,
        ChallengesRecyclerAdapter.LoadMoreListener {

    /**
     * Sent as the size of every page request.
     */
    private static final int PAGE_SIZE = 20;

    private final ChallengesHistoryView view;
    private final ChallengeRepository repository = new ChallengeRepository();
    private final HashMap<ChallengeRole, Boolean> filters = new HashMap<>();
    private ChallengesRecyclerAdapter adapter;
    /**
     * nextPage and totalPages stop loading at the end. totalPages starts at 1, so page 0 can
     * always be asked for. After page 2 of 3, nextPage is 3 and further calls return early.
     */
    private int nextPage;
    private int totalPages = 1;
    private boolean loading;
    /**
     * Raised on each reload. Callbacks compare it with the value they captured.
     */
    private int requestId;

    public ChallengesHistoryPresenterImpl(ChallengesHistoryView view) {
        this.view = view;
        // Both roles start enabled.
        filters.put(ChallengeRole.MANAGER, true);
        filters.put(ChallengeRole.OWN, true);
    }

    @Override
    public RecyclerView.Adapter<?> getAdapter(int type) {
        // Created once, so the type passed on later calls is ignored.
        if (adapter == null) {
            adapter = new ChallengesRecyclerAdapter(type);
            adapter.setLoadMoreListener(this);
        }
        return adapter;
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadChallenges() {
        // The loading flag stops a scroll from starting a second request while one is pending.
        if (loading || nextPage >= totalPages) {
            return;
        }
        loading = true;
        view.showLoading();
        StringBuilder roles = new StringBuilder();
        for (Map.Entry<ChallengeRole, Boolean> filter : filters.entrySet()) {
            if (Boolean.TRUE.equals(filter.getValue())) {
                // Comma-joins the names of the enabled roles. With MANAGER and OWN both on, both
                // names appear in HashMap order; with none on, the roles value is empty.
                roles.append(roles.length() == 0 ? "" : ",").append(filter.getKey().name());
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(nextPage));
        params.put("size", String.valueOf(PAGE_SIZE));
        params.put("roles", roles.toString());
        // Captures this request's generation for the callbacks below.
        final int id = requestId;
        repository.loadChallengePage(PreferenceStore.getInstance().getLibraryId(), params, new ChallengePageCallback() {
            @Override
            public void onSuccess(List<Challenge> challenges, int page, int total, int totalPages, int size) {
                if (id == requestId) {
                    ChallengesHistoryPresenterImpl.this.onSuccess(challenges, page, total, totalPages, size);
                }
            }

            @Override
            public void onError() {
                if (id == requestId) {
                    ChallengesHistoryPresenterImpl.this.onError();
                }
            }
        });
    }

    @Override
    public void onSuccess(List<Challenge> challenges, int page, int total, int totalPages, int size) {
        loading = false;
        this.totalPages = totalPages;
        nextPage = page + 1;
        if (adapter != null) {
            // Page 0 replaces the list. Later pages are appended to the adapter's own list, and
            // refreshList redraws it.
            if (page == 0) {
                adapter.setChallenges(challenges);
            } else {
                adapter.getChallenges().addAll(challenges);
            }
        }
        view.hideLoading();
        // The empty view follows the server's total, not the size of this page.
        if (total == 0) {
            view.showEmptyView();
        } else {
            view.hideEmptyView();
        }
        view.refreshList();
    }

    @Override
    public void onError() {
        // nextPage is left unchanged, so the next load retries the same page.
        loading = false;
        view.hideLoading();
        view.showError();
    }

    @Override
    public void onLoadMore(int visibleItemCount, int firstVisibleItemPosition) {
        loadChallenges();
    }

    @Override
    public void setFilters(HashMap<ChallengeRole, Boolean> filters) {
        // Merges: roles missing from the argument keep their previous value.
        this.filters.putAll(filters);
        reloadChallenges();
    }

    @Override
    public void reloadChallenges() {
        requestId++;
        nextPage = 0;
        totalPages = 1;
        // Clearing loading lets the reload start even while an older request is pending; that
        // request's answer is then dropped by requestId.
        loading = false;
        loadChallenges();
    }
}
