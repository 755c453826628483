/*
 * Shows the phone pager's list of active challenges, with a floating add button, a loading view
 * and an empty-state view. A ChallengesListPresenterImpl built in onCreate owns the list adapter
 * and loads the data. It reports back through the ChallengeView callbacks, which post to a view or
 * use runOnUi before touching the UI. Adding is gated by the presenter and handed to a
 * ChallengesListener. Deleting is a cycle: onChallengeLoaded opens a confirm dialog, confirming
 * calls presenter.deleteChallenge, and onChallengeUpdated logs an analytics event and removes the
 * challenge through the presenter.
 */
package velvitro.reader.challenge.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.velvitro.edutecarm.R;

import java.util.Objects;

import app.domain.challenge.presenter.ChallengesListPresenter;
import app.domain.challenge.presenter.ChallengesListPresenterImpl;
import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class ChallengesFragment extends BaseFragment implements ChallengeView {

    @BindView(R.id.loading_view)
    protected NotTouchableLoadingView loadingView;

    @BindView(R.id.floatingActionButton)
    protected FloatingActionButton btAddChallenge;

    @BindString(R.string.CHALLENGES_NO_ACTIVE_CHALLENGE)
    String mEmptyLabel;

    @BindString(R.string.CHALLENGES_SECTION_TITLE)
    String mTitleApp;

    @BindView(R.id.text_empty_message)
    AppCompatTextView mEmptyTextView;

    @BindView(R.id.viewEmpty)
    protected View viewEmpty;

    @BindView(R.id.rvChallenges)
    protected RecyclerView rvChallenges;

    /**
     * Set through setListener by the pager adapter, or replaced in onAttach when the host context
     * implements the interface.
     */
    private ChallengesListener listener;
    private ChallengesListPresenter presenter;

    /**
     * Receives add requests only after the presenter's limit check has passed.
     */
    interface ChallengesListener {
        void onAddRequested();
    }

    public static ChallengesFragment newInstance() {
        return new ChallengesFragment();
    }

    private void setupAddButton() {
        btAddChallenge.setOnClickListener(this::onAddClicked);
    }

    private void setupList() {
        DividerItemDecoration divider = new DividerItemDecoration(App.getAppContext(),
                LinearLayoutManager.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(App.getAppContext(), R.drawable.line_divider);
        Objects.requireNonNull(drawable);
        divider.setDrawable(drawable);
        rvChallenges.addItemDecoration(divider);
        rvChallenges.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter belongs to the presenter, which onCreate has already built by the time this
        // runs.
        rvChallenges.setAdapter(presenter.getAdapter(0));
    }

    /**
     * When the presenter refuses, a toast about the maximum appears and the listener is not
     * called.
     */
    private void onAddClicked(View v) {
        if (presenter.canAddChallenge()) {
            listener.onAddRequested();
        } else {
            showMaxChallengesError();
        }
    }

    private void showMaxChallengesError() {
        showToastResource(R.string.CHALLENGES_ERROR_MAX_CHALLENGES);
    }

    @Override
    public void hideLoading() {
        // Posting queues the visibility change on the view's UI thread, so the presenter can call
        // this from another thread.
        loadingView.post(() -> loadingView.setVisibility(View.GONE));
    }

    @Override
    public void showLoading() {
        loadingView.post(() -> loadingView.setVisibility(View.VISIBLE));
    }

    @Override
    public void showError() {
        runOnUi(() -> showToastResource(R.string.REUSABLE_KEY_GENERIC_ERROR));
    }

    @Override
    public void refreshList() {
        // Posted so that presenter.notifyDataChanged runs on the UI thread.
        rvChallenges.post(this::reloadList);
    }

    private void deleteChallenge(Challenge challenge) {
        presenter.removeChallenge(challenge);
    }

    private void showDeleteError() {
        showDialog(-1, R.string.CHALLENGES_DELETE_ERROR,
                R.string.REUSABLE_KEY_ACCEPT, (dialogInterface, i) -> dialogInterface.dismiss());
    }

    private void confirmDelete(Challenge challenge) {
        showTwoButtonDialog(-1,
                R.string.REUSABLE_KEY_CONFIRM_DELETE,
                R.string.STRING_DELETE_BUTTON, (dialogInterface, i) -> deleteConfirmed(challenge, dialogInterface, i),
                R.string.REUSABLE_KEY_CANCEL,
                (dialogInterface, i) -> dialogInterface.dismiss());
    }

    private void reloadList() {
        presenter.notifyDataChanged();
    }

    /**
     * Each challenge delivered here opens the delete confirmation on the UI thread.
     */
    @Override
    public void onChallengeLoaded(Challenge challenge) {
        runOnUi(() -> confirmDelete(challenge));
    }

    private void deleteConfirmed(Challenge challenge, DialogInterface dialogInterface, int i) {
        presenter.deleteChallenge(challenge);
    }

    @Override
    public void hideEmptyView() {
        viewEmpty.post(() -> viewEmpty.setVisibility(View.GONE));
    }

    @Override
    public void showEmptyView() {
        viewEmpty.post(() -> viewEmpty.setVisibility(View.VISIBLE));

    }

    /**
     * Called by the pager adapter's refreshAll to reload the list from the presenter.
     */
    public void refresh() {
        presenter.loadChallenges();
    }

    public void setListener(ChallengesListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstance) {
        // The list and add button are set up before the first load so results land in an attached
        // adapter.
        super.onViewCreated(v, savedInstance);
        setupList();
        setupAddButton();
        presenter.loadChallenges();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChallengesFragment.ChallengesListener) {
            listener = (ChallengesFragment.ChallengesListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        // Created here, before onCreateView and onViewCreated run, so setupList can take its
        // adapter from it.
        super.onCreate(savedInstance);
        presenter = new ChallengesListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflates fragment_challenges directly rather than asking a parent class for the view.
        View view = inflater.inflate(R.layout.fragment_challenges, container, false);
        Objects.requireNonNull(view);
        ButterKnife.bind(this, view);
        // The empty message is set after bind, because mEmptyLabel is filled only during binding.
        mEmptyTextView.setText(mEmptyLabel);
        setTitleAndFlag(mTitleApp);
        return view;
    }

    @Override
    public void onChallengeUpdated(Challenge challenge) {
        // The analytics event is logged before the removal is queued on the UI thread.
        AnalyticsTracker.getInstance().logEvent("event_delete_challenge");
        runOnUi(() -> deleteChallenge(challenge));
    }

    @Override
    public void onDeleteFailed() {
        runOnUi(this::showDeleteError);
    }
}
