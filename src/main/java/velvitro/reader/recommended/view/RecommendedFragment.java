/*
 * Shows the recommendations screen: a pager of recommended items, an empty or not-available
 * message, a loading overlay and a tutorial view, all driven by a RecommendedPagesProvider
 * presenter that calls back through the RecommendedView methods here. onCreateView binds the
 * views, creates the presenter and wires it into the pages view. onViewCreated starts the first
 * load, and hiding or showing the fragment stops or restarts loading. Most presenter callbacks
 * change visibility through View.post, so the change runs later on the main thread. Snackbar
 * actions hand undo to the listener passed in or ask the host activity to show loading.
 */
package velvitro.reader.recommended.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import es.velvitro.edutecarm.R;

import app.feature.recommended.presenter.RecommendedPagesProvider;
import velvitro.reader.recommended.model.network.response.RecommendedItem;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.main.view.MainView;
import velvitro.reader.recommended.view.recommendedPages.RecommendedPagesView;
import velvitro.reader.recommended.view.tutorial.RecommendedTutorialView;
import velvitro.reader.utils.widgets.LoadingWidget;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class RecommendedFragment extends BaseFragment implements RecommendedView, RecommendedView.RecommendedPresenterActions {

    @BindView(R.id.recommended_empty_list)
    View emptyListView;
    @BindView(R.id.loading_view)
    NotTouchableLoadingView onLoadingView;

    @BindView(R.id.recommended_pages_view)
    RecommendedPagesView recommendedPagesView;
    @BindString(R.string.RECOMMENDATIONS)
    String mTitle;
    @BindView(R.id.recommended_tutorial_view)
    RecommendedTutorialView recommendedTutorialView;
    @BindView(R.id.recommended_empty_view_text)
    TextView recommendedEmptyViewText;

    /**
     * Created in onCreateView and then used by onViewCreated, onHiddenChanged, onRetry and
     * onReload, so those need the view to have been created first.
     */
    private RecommendedPagesProvider presenter;
    /**
     * Set in onAttach only when the attaching context implements MainView; otherwise it stays
     * null.
     */
    private MainView host;

    public static RecommendedFragment newInstance() {
        return new RecommendedFragment();
    }

    /**
     * The framework passes true when the fragment is being hidden, so that branch stops the
     * presenter and hides the back arrow; when the fragment is shown again, the presenter loads
     * and the back arrow returns.
     */
    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        if (isVisibleToUser) {
            presenter.stop();
            host.setBackArrowShown(false);
        } else {
            presenter.load();
            host.setBackArrowShown(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts only once the view hierarchy exists, because presenter callbacks
        // write to the bound views.
        presenter.load();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainView) {
            host = (MainView) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recommended, container, false);

        // Binding fills mTitle and every view field, so it has to come before the title call and
        // the child-view setup below.
        ButterKnife.bind(this, rootView);

        setTitleAndFlag(mTitle);

        presenter = new RecommendedPagesProvider(this);
        // The presenter has to be set before attachView, because attachView passes it to the new
        // pager adapter; in the opposite order the adapter would get null.
        recommendedPagesView.setRecommendedPresenter(presenter);
        recommendedPagesView.attachView(getContext(), getChildFragmentManager());

        recommendedTutorialView.setRecommendedTutorialInterface(this);
        recommendedTutorialView.attachView(getContext(), getChildFragmentManager());
        // The tutorial stays hidden until the presenter calls setTutorialVisible(true).
        recommendedTutorialView.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void showEmptyState() {
        // The text is set immediately, while both visibility changes are queued with post and run
        // later on the main thread.
        recommendedEmptyViewText.setText(R.string.STRING_RECOMMENDED_EMPTY_LIST);
        emptyListView.post(this::showEmptyListDeferred);
        recommendedPagesView.post(this::hidePagesDeferred);
    }

    @Override
    public void showAcceptCheckoutMessage() {
        // The action button goes to onBookshelvesClick, which only asks the host to show loading.
        Snackbar snackbar = Snackbar.make(getView(), R.string.STRING_RECOMMENDED_MESSAGE_ACCEPT_CHECKOUT, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.BOOKSHELVES, this::onBookshelvesClick);
        snackbar.show();
    }

    @Override
    public void setLoading(boolean visible) {
        // View.post queues the change onto the UI thread, so callers that are not on the main
        // thread can also use this.
        onLoadingView.post(() -> setLoadingVisible(visible));
    }

    @Override
    public void onRetry() {
        presenter.retry();
    }

    @Override
    public void showError(String messageError) {
        // LoadingWidget is used here as an AlertDialog.Builder; setCancelable(false) means back
        // presses and outside taps do not close the dialog, only the accept button does.
        AlertDialog.Builder builder = new LoadingWidget(getContext());
        builder.setTitle(getString(R.string.STRING_ERROR));
        builder.setMessage(messageError);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, id) -> dialog.dismiss());

        builder.show();
    }

    @Override
    public void showNotAvailableState() {
        // Unlike showEmptyState, the text change is posted too; the two visibility helpers do the
        // same work as the deferred ones.
        recommendedEmptyViewText.post(this::setNotAvailableText);
        emptyListView.post(this::showEmptyList);
        recommendedPagesView.post(this::hidePages);
    }

    @Override
    public void onReload() {
        presenter.reload();
    }

    @Override
    public void showRemoveCheckoutMessage(RecommendedItem item, CheckoutUndoListener listener) {
        Snackbar snackbar = Snackbar.make(getView(), R.string.STRING_RECOMMENDED_MESSAGE_REMOVE_CHECKOUT, Snackbar.LENGTH_LONG);
        // Undo hands the removed item to the listener; with a null listener the action button
        // still shows but does nothing.
        snackbar.setAction(R.string.STRING_UNDO, v -> {
            if (listener != null) {
                listener.onUndo(item);
            }
        });
        snackbar.show();
    }

    @Override
    public void setTutorialVisible(boolean visible) {
        recommendedTutorialView.post(() -> applyTutorialVisibility(visible));
    }

    private void setNotAvailableText() {
        recommendedEmptyViewText.setText(R.string.STRING_RECOMMENDED_NOT_AVAILABLE_LIST);
    }

    private void showEmptyList() {
        emptyListView.setVisibility(View.VISIBLE);
    }

    private void hidePages() {
        recommendedPagesView.setVisibility(View.GONE);
    }

    private void hideEmptyList() {
        emptyListView.setVisibility(View.GONE);
    }

    /**
     * The adapter is refreshed before the pager becomes visible, so the pager appears with current
     * data.
     */
    private void showPages() {
        recommendedPagesView.reloadAdapter();
        recommendedPagesView.setVisibility(View.VISIBLE);
    }

    private void setLoadingVisible(boolean visible) {
        onLoadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void applyTutorialVisibility(boolean visible) {
        recommendedTutorialView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The clicked view is ignored; this needs host to have been set by onAttach.
     */
    private void onBookshelvesClick(View v) {
        host.showLoading();
    }

    private void showEmptyListDeferred() {
        emptyListView.setVisibility(View.VISIBLE);
    }

    private void hidePagesDeferred() {
        recommendedPagesView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Reverses showEmptyState: hides the empty message, then refreshes and shows the pager.
        emptyListView.post(this::hideEmptyList);
        recommendedPagesView.post(this::showPages);
    }
}
