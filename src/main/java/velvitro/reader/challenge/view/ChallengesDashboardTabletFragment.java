/*
 * Tablet dashboard that shows active challenges in a two-column grid and history in a paginated
 * list on one screen, driven by a ChallengesDashboardPresenter built with this fragment as its
 * view. ChallengeListView callbacks move to the UI thread through runOnUi, then call private
 * helpers that update an adapter and switch between the empty, header and list views.
 * resetAndReload runs on view creation and each time the fragment is shown again: it scrolls
 * history to the top, resets paging and reloads both lists. Scrolling through history asks the
 * presenter for the next page, deletes go through a confirmation dialog, and the filter dialog
 * uses the presenter as its listener.
 */
package velvitro.reader.challenge.view;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.domain.challenge.presenter.ChallengesDashboardPresenter;
import app.domain.challenge.presenter.ChallengesPresenter;

import es.velvitro.edutecarm.R;

import java.util.List;
import java.util.Objects;

import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.presenter.adapter.ChallengesRecyclerAdapter;
import velvitro.reader.challenge.view.widgets.FloatingMenuFilterChallenge;
import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class ChallengesDashboardTabletFragment extends MainContainerFragment implements
        ChallengeListView, ChallengesRecyclerAdapter.ChallengeActionListener,
        ChallengesRecyclerAdapter.LoadMoreListener {

    @BindView(R.id.rvHistoryChallenges)
    protected PaginationRecyclerView rvHistoryChallenges;

    @BindView(R.id.loading_view)
    protected NotTouchableLoadingView loadingView;

    @BindView(R.id.viewEmpty)
    protected View viewEmpty;

    @BindView(R.id.viewEmptyHistory)
    protected View viewEmptyHistory;

    @BindView(R.id.ivAddChallenge)
    protected AppCompatImageView ivAddChallenge;

    @BindView(R.id.rvActiveChallenges)
    protected RecyclerView rvActiveChallenges;

    @BindView(R.id.ivFilterChallenges)
    protected AppCompatImageView ivFilterChallenge;

    @BindView(R.id.lyHeader)
    protected LinearLayoutCompat lyHeader;

    @BindView(R.id.tvChallengesActiveEmpty)
    protected AppCompatTextView tvChallengesActiveEmpty;

    @BindString(R.string.CHALLENGES_EMPTY_HISTORY)
    String pEmptyHistoryLabel;

    @BindString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY)
    String pEmptyErrorConnection;

    @BindString(R.string.CHALLENGES_SECTION_TITLE)
    String mTitleApp;

    /**
     * Message views inside the two empty-state containers; onCreateView looks each one up within
     * its own container because both use the id text_empty_message.
     */
    protected AppCompatTextView emptyHistoryText;
    protected AppCompatTextView emptyText;
    /**
     * Created with the fragment instance; it starts loading only from resetAndReload, which runs
     * after the views are bound.
     */
    private final ChallengesPresenter presenter = new ChallengesDashboardPresenter(this);
    /**
     * The active adapter gets delete actions through setupListeners, and the history adapter gets
     * the load-more listener in onViewCreated.
     */
    ChallengesRecyclerAdapter activeAdapter = new ChallengesRecyclerAdapter(1);
    ChallengesRecyclerAdapter historyAdapter = new ChallengesRecyclerAdapter(0);
    private FloatingMenuFilterChallenge filterMenu;

    public static ChallengesDashboardTabletFragment newInstance() {
        return new ChallengesDashboardTabletFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            resetAndReload();
        }
    }

    /**
     * A delete-blocked challenge goes straight to the error dialog; any other one asks for
     * confirmation first.
     */
    @Override
    public void onDeleteChallenge(Challenge challenge) {
        if (challenge.isDeleteBlocked()) {
            onDeleteFailed();
        } else {
            runOnUi(() -> confirmDelete(challenge));
        }
    }

    /**
     * Used when history has items: hides both empty views and shows the list together with its
     * header.
     */
    private void showHistoryList() {
        viewEmpty.setVisibility(View.GONE);
        viewEmptyHistory.setVisibility(View.GONE);
        rvHistoryChallenges.setVisibility(View.VISIBLE);
        lyHeader.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a page to the history adapter without changing any empty-state view, unlike
     * showHistory, which replaces the whole list.
     */
    @Override
    public void showChallenges(List<Challenge> list) {
        runOnUi(() -> appendHistory(list));
    }

    private void setupListeners() {
        ivAddChallenge.setOnClickListener(this::onAddClicked);
        ivFilterChallenge.setOnClickListener(this::showFilterMenu);
        activeAdapter.setActionListener(this);
    }

    private void setupRecyclerViews() {
        // Two columns for active challenges; history uses a single column with a line divider
        // between rows.
        rvActiveChallenges.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        rvHistoryChallenges.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvActiveChallenges.setAdapter(activeAdapter);
        rvHistoryChallenges.setAdapter(historyAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_divider);
        // Stops with an exception if the divider drawable cannot be loaded, rather than adding a
        // divider with no drawable.
        Objects.requireNonNull(drawable);
        divider.setDrawable(drawable);
        rvHistoryChallenges.addItemDecoration(divider);
    }

    private void hideLoading2() {
        loadingView.setVisibility(View.GONE);
    }

    private void showFilterMenu(View v) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (filterMenu == null) {
            // The presenter itself serves as the filter dialog's listener, so filter changes go
            // straight to it.
            filterMenu = new FloatingMenuFilterChallenge(presenter);
        }
        filterMenu.show(fm, FloatingMenuFilterChallenge.class.getName());
    }

    /**
     * Removes the challenge from the presenter by id and from the active adapter; when the adapter
     * then holds none, the active empty text replaces the grid.
     */
    private void addChallengeToList(Challenge challenge) {
        presenter.removeChallenge(challenge.getId());
        activeAdapter.removeChallenge(challenge);
        if (activeAdapter.getChallenges().isEmpty()) {
            showActiveEmpty();
        }
    }

    /**
     * Replaces the active list and redraws the whole grid; an empty list shows the empty text
     * instead of the grid.
     */
    private void showActiveChallenges(List<Challenge> list) {
        activeAdapter.setChallenges(list);
        activeAdapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            showActiveEmpty();
        } else {
            showActiveList();
        }
    }

    private void showHistoryChallenges(List<Challenge> list) {
        historyAdapter.setChallenges(list);
        historyAdapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            showHistoryEmpty();
        } else {
            showHistoryList();
        }
    }

    private void appendHistory(List<Challenge> list) {
        historyAdapter.addChallenges(list);
    }

    private void showDeleteError() {
        showDialog(-1, R.string.CHALLENGES_DELETE_ERROR,
                R.string.REUSABLE_KEY_ACCEPT, (dialogInterface, i) -> dialogInterface.dismiss());
    }

    /**
     * The presenter decides whether another challenge may be added; if not, a toast reports the
     * limit and no add screen opens.
     */
    private void onAddClicked(View v) {
        if (presenter.canAddChallenge()) {
            showFragment(ChallengeAddFragment.newInstance(), ChallengeAddFragment.class.getName());
        } else {
            showMaxChallengesError();
        }
    }

    private void deleteChallenge(Challenge challenge, DialogInterface dialogInterface, int i) {
        presenter.deleteChallenge(challenge);
    }

    private void confirmDelete(Challenge challenge) {
        showTwoButtonDialog(-1,
                R.string.REUSABLE_KEY_CONFIRM_DELETE,
                R.string.STRING_DELETE_BUTTON, (dialogInterface, i) -> deleteChallenge(challenge, dialogInterface, i),
                R.string.REUSABLE_KEY_CANCEL,
                (dialogInterface, i) -> dialogInterface.dismiss());
    }

    /**
     * Only reveals viewEmpty; the list views keep their current visibility.
     */
    private void showEmpty() {
        viewEmpty.setVisibility(View.VISIBLE);
    }

    private void showLoading2() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void showActiveList() {
        viewEmpty.setVisibility(View.GONE);
        tvChallengesActiveEmpty.setVisibility(View.GONE);
        rvActiveChallenges.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showEmpty, this also hides viewEmpty, so the active area shows only its empty text.
     */
    private void showActiveEmpty() {
        viewEmpty.setVisibility(View.GONE);
        rvActiveChallenges.setVisibility(View.GONE);
        tvChallengesActiveEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the history header as well, so only the history empty view remains in that area.
     */
    private void showHistoryEmpty() {
        viewEmpty.setVisibility(View.GONE);
        lyHeader.setVisibility(View.GONE);
        rvHistoryChallenges.setVisibility(View.GONE);
        viewEmptyHistory.setVisibility(View.VISIBLE);
    }

    private void showMaxChallengesError() {
        showToastResource(R.string.CHALLENGES_ERROR_MAX_CHALLENGES);
    }

    private void onDeleteFailed() {
        runOnUi(this::showDeleteError);
    }

    /**
     * The position arguments are ignored; each call just asks the presenter for the next history
     * page.
     */
    @Override
    public void onLoadMore(int visibleItemCount, int firstVisibleItemPosition) {
        presenter.loadNextHistoryPage();
    }

    /**
     * Listeners and adapters are set up before resetAndReload so the first results have adapters
     * to fill and the load-more hook is in place.
     */
    @Override
    public void onViewCreated(View v, Bundle savedState) {
        super.onViewCreated(v, savedState);
        setupListeners();
        setupRecyclerViews();
        historyAdapter.setLoadMoreListener(this);
        resetAndReload();
    }

    @Override
    public void showHistory(List<Challenge> list) {
        runOnUi(() -> showHistoryChallenges(list));
    }

    @Override
    public void hideLoading() {
        runOnUi(this::hideLoading2);
    }

    @Override
    public void showLoading() {
        runOnUi(this::showLoading2);
    }

    /**
     * Replaces the active list through showActiveChallenges, which also picks the empty or list
     * state.
     */
    @Override
    public void appendChallenges(List<Challenge> list) {
        runOnUi(() -> showActiveChallenges(list));
    }

    public void resetAndReload() {
        // Pagination is reset before any load so history restarts from its first page; active
        // challenges are requested before history.
        rvHistoryChallenges.scrollToPosition(0);
        presenter.resetPagination();
        presenter.loadActiveChallenges();
        presenter.loadHistory();
    }

    @Override
    public void showEmptyState() {
        runOnUi(this::showEmpty);
    }

    /**
     * Both empty containers get their own message after binding, because the bound strings exist
     * only once ButterKnife has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle instanceState) {
        View view = super.onCreateView(inflater, container, instanceState);
        Objects.requireNonNull(view);
        ButterKnife.bind(this, view);
        emptyHistoryText = viewEmptyHistory.findViewById(R.id.text_empty_message);
        emptyHistoryText.setText(pEmptyHistoryLabel);
        emptyText = viewEmpty.findViewById(R.id.text_empty_message);
        emptyText.setText(pEmptyErrorConnection);
        setTitleAndFlag(mTitleApp);
        return view;
    }

    /**
     * Removes the given challenge from the active list on the UI thread.
     */
    @Override
    public void showChallenge(Challenge challenge) {
        runOnUi(() -> addChallengeToList(challenge));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_challenges_dashboard;
    }
}
