/*
 * Shows challenge history in a paginated list, with an empty placeholder and a loading overlay,
 * all driven by a ChallengesHistoryPresenterImpl. The presenter is created in onCreate, views are
 * bound in onCreateView, and onViewCreated attaches the presenter's adapter and then starts the
 * first load. The presenter's callbacks post their view changes to the matching view, so they run
 * on the UI thread whatever thread calls them. Filter changes and resets from outside are passed
 * straight to the presenter.
 */
package velvitro.reader.challenge.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Objects;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

import app.challenge.model.ChallengeRole;
import app.core.challenge.presenter.ChallengesHistoryPresenter;
import app.core.challenge.presenter.ChallengesHistoryPresenterImpl;

public class ChallengesHistoryFragment extends BaseFragment implements ChallengesHistoryView {

    @BindView(R.id.loading_view)
    protected NotTouchableLoadingView loadingView;
    @BindString(R.string.CHALLENGES_EMPTY_HISTORY)
    String mEmptyLabel;
    @BindView(R.id.text_empty_message)
    AppCompatTextView mEmptyTextView;

    @BindView(R.id.rvChallenges)
    protected PaginationRecyclerView rvChallenges;
    @BindView(R.id.viewEmpty)
    protected View viewEmpty;
    /**
     * Created in onCreate, so it already exists when onCreateView and onViewCreated use it.
     */
    private ChallengesHistoryPresenter presenter;

    /**
     * Needs the presenter and the bound views; requireNonNull fails early if the divider drawable
     * cannot be loaded, rather than handing null to setDrawable.
     */
    private void setupRecyclerView() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(App.getAppContext(),
                DividerItemDecoration.VERTICAL);
        Drawable lineDivider = ContextCompat.getDrawable(App.getAppContext(),
                R.drawable.line_divider);
        Objects.requireNonNull(lineDivider);
        itemDecoration.setDrawable(lineDivider);
        rvChallenges.addItemDecoration(itemDecoration);
        rvChallenges.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvChallenges.setAdapter(presenter.getAdapter(0));
    }

    private void hideEmptyPlaceholder() {
        viewEmpty.setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    private void refreshAdapter() {
        presenter.notifyDataSetChanged();
    }

    @Override
    public void hideEmptyView() {
        // Posting lets the presenter call this from a background thread; the visibility change
        // runs later on the UI thread.
        viewEmpty.post(this::hideEmptyPlaceholder);
    }

    private void showEmptyPlaceholder() {
        viewEmpty.setVisibility(View.VISIBLE);
    }

    private void showErrorMessage() {
        showToastResource(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public static ChallengesHistoryFragment newInstance() {
        return new ChallengesHistoryFragment();
    }

    @Override
    public void showError() {
        // The generic error toast is shown through the base fragment's runOnUi helper instead of a
        // view post.
        runOnUi(this::showErrorMessage);
    }

    @Override
    public void showEmptyView() {
        viewEmpty.post(this::showEmptyPlaceholder);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        // Loading starts only after the adapter is attached, so results always have a list to
        // fill.
        presenter.loadChallenges();
    }

    @Override
    public void hideLoading() {
        loadingView.post(this::hideLoadingView);
    }

    @Override
    public void showLoading() {
        loadingView.post(this::showLoadingView);
    }

    /**
     * Passes the role-to-enabled map on as is; the fragment keeps no copy of it.
     */
    public void updateFilters(HashMap<ChallengeRole, Boolean> filters) {
        presenter.setFilters(filters);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view, so its callbacks land in the methods
        // below.
        presenter = new ChallengesHistoryPresenterImpl(this);
    }

    @Override
    public void refreshList() {
        // Queued like the other callbacks, so the adapter is notified on the UI thread.
        rvChallenges.post(this::refreshAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_challenges_history, container, false);
        Objects.requireNonNull(view);
        ButterKnife.bind(this, view);
        // mEmptyLabel is set by bind, so the text can only be applied after that call.
        mEmptyTextView.setText(mEmptyLabel);
        return view;
    }

    /**
     * Scrolls to the top before asking for a reload, so the first refreshed items are in view.
     */
    public void resetList() {
        rvChallenges.scrollToPosition(0);
        presenter.reloadChallenges();
    }
}
