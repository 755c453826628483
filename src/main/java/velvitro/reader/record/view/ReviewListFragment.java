/*
 * Shows all reviews of one record in a vertical list pushed over the record screen, and handles
 * deleting and voting on reviews through a ReviewPresenter. The record and the initial reviews
 * arrive in the arguments. onCreateView reads them, binds views and builds the presenter, and
 * onViewCreated hands the reviews to the presenter and configures the list. The presenter reports
 * back through the ReviewView callbacks, most of which switch to the UI thread, and deletions are
 * forwarded to the host through ReviewActionListener. updateReviews lets the host replace the list
 * later.
 */
package velvitro.reader.record.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import app.review.presenter.ReviewPresenter;
import es.velvitro.edutecarm.R;
import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.model.network.response.Review;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.review.view.ReviewView;
import velvitro.reader.review.view.add.ReviewAddPresenter;
import velvitro.reader.utils.recycler.CarouselLayoutManager;
import app.core.record.domain.model.RecordItem;

public class ReviewListFragment extends BaseFragment implements ReviewView {

    /**
     * Created in onCreateView, so setupRecycler, updateReviewList and the delete and vote paths
     * all need the view to exist first.
     */
    private ReviewPresenter presenter;
    private RecordItem record;
    /**
     * The empty list is only a placeholder; onCreateView overwrites it with the list from the
     * arguments.
     */
    private List<Review> reviews = new ArrayList<>();

    /**
     * showMessage receives the item passed to onVoteFailed, and onError follows a failed deletion.
     */
    interface ReviewActionListener {
        void showMessage(String str);

        void onError();
    }

    private ReviewActionListener actionListener;

    @BindView(R.id.bt_add_review)
    AppCompatButton btAddReview;

    @BindView(R.id.rv_review)
    RecyclerView recyclerView;

    @BindView(R.id.loading_view)
    View mLoadingView;

    @BindView(R.id.viewEmpty)
    View mViewEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        // Binding must happen before the views are used below; it fills the @BindView fields
        // through the ReviewListFragment_ViewBinding class.
        ButterKnife.bind(this, view);

        setTitleAndFlag(getString(R.string.REUSABLE_KEY_REVIEWS));
        setHasOptionsMenu(true);
        record = getArguments().getParcelable("KEY_RECORD");
        reviews = getArguments().getParcelableArrayList("REVIEW_LIST");

        ((AppCompatTextView) mViewEmpty.findViewById(R.id.text_empty_message)).setText(R.string.COMMENTS_NO_REVIEWS);

        presenter = new ReviewPresenter(this, record);

        showLoading();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // With setHasOptionsMenu(true) this is called for the menu, and clearing it leaves no
        // items while the list is shown.
        menu.clear();
    }

    private void setupRecycler() {
        if (recyclerView != null) {
            presenter.loadBadgesAndShow(reviews, false);
            recyclerView.setLayoutManager(new CarouselLayoutManager(getContext()));
            recyclerView.setLayoutManager(new CarouselLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setNestedScrollingEnabled(true);
        }
    }

    @Override
    public void showLoading() {
        // Posting to the view queues the visibility change on the UI thread, so this can be called
        // from any thread, but the view must be bound.
        mLoadingView.post(this::displayLoading);
    }

    @Override
    public void hideLoading() {
        // Unlike showLoading, this tolerates an unbound view, for example after unbind has cleared
        // the field.
        if (mLoadingView != null) mLoadingView.post(this::concealLoading);
    }

    private void displayLoading() {
        this.mLoadingView.setVisibility(View.VISIBLE);
    }

    private void concealLoading() {
        this.mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onReviewsLoaded(List<Review> reviewsList) {
        // The adapter update is wrapped in runOnUi so it runs on the UI thread whichever thread
        // the presenter calls from.
        runOnUi(() -> showReviewsList(reviewsList));
    }

    @Override
    public void onReviewVoted(Review review) {
        // Asks for confirmation first; the delete button calls deleteReview, and cancel only
        // dismisses.
        showTwoButtonDialog(-1, R.string.REUSABLE_KEY_CONFIRM_DELETE,
                R.string.STRING_DELETE_BUTTON, (dialog, which) -> deleteReview(review, dialog, which),
                R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss());

    }

    public static ReviewListFragment newInstance(RecordItem record, List<Review> reviewsList){
        Bundle arguments = new Bundle();
        arguments.putParcelable("KEY_RECORD", record);
        // The list is copied into an ArrayList because the bundle stores Parcelable ArrayLists; a
        // null reviewsList throws here.
        arguments.putParcelableArrayList("REVIEW_LIST",
                new ArrayList<>(reviewsList));
        ReviewListFragment stepsFragment = new ReviewListFragment();
        stepsFragment.setArguments(arguments);
        return stepsFragment;
    }

    private void showReviewsList(List<Review> reviews){
        // The presenter's adapter is attached here rather than in setupRecycler, then given the
        // list, and loading is hidden.
        recyclerView.setAdapter(presenter.getAdapter());
        presenter.getAdapter().setReviews(reviews);
        hideLoading();
    }


    @Override
    public void onReviewSent(Review review) {
        runOnUi(() -> voteReview(review));
    }

    @Override
    public void onReviewsUnavailable() {
        showToastResource(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    @Override
    public void onReviewDeleteFailed() {
        runOnUi(this::showDeleteError);
        if(actionListener != null) actionListener.onError();
    }

    @Override
    public void onRatingSaved(RecordDetail recordDetail) {
        // NA
    }

    @Override
    public void onVoteFailed(String item, boolean reviewListEmpty) {
        // Shows the deletion-success snackbar, sets the empty view from reviewListEmpty, and
        // passes item to the host listener, which RecordFragment treats as the id of the review to
        // remove.
        runOnUi(this::showDeleteSuccess);
        if(reviewListEmpty){
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
        if(actionListener != null) actionListener.showMessage(item);
    }

    @Override
    public void onReviewsEmpty() {
        runOnUi(this::showAlreadyVotedDialog);
    }

    @Override
    public void onReviewError() {
        runOnUi(this::showOwnCommentDialog);
    }

    @Override
    public void onReviewPendingApproval() {
        hideLoading();
        runOnUi(this::showPendingApprovalDialog);
    }

    @OnClick(R.id.bt_add_review)
    public void goToAddReview(View view){
        // Starts the add-review flow for this record with the host activity.
        new ReviewAddPresenter(activity, record).start();
    }

    private void showDeleteSuccess() {
        hideLoading();
        Snackbar.make(requireView(),
                App.getStringRes(R.string.COMMENTS_SUCCESSFUL_DELETION), Snackbar.LENGTH_LONG).show();
    }

    private void showDeleteError() {
        hideLoading();
        showToastResource(R.string.ERROR_COMMENTS_UNSUCCESSFUL_DELETION);
    }

    /**
     * The three dialogs below differ only in their message; each has one accept button that
     * dismisses it, and -1 is passed as the first argument to showDialog.
     */
    private void showAlreadyVotedDialog() {
        showDialog(
                -1, R.string.COMMENTS_ALREADY_VOTED,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> dialog.dismiss());
    }

    private void showOwnCommentDialog() {
        showDialog(
                -1, R.string.COMMENTS_VOTE_YOUR_COMMENT,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> dialog.dismiss());
    }

    private void showPendingApprovalDialog() {
        showDialog(-1, R.string.COMMENTS_PENDING_APPROVAL,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> dialog.dismiss());
    }

    public void setActionListener(ReviewActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private void deleteReview(Review review, DialogInterface dialog, int which) {
        presenter.deleteComment(review);
    }

    private void voteReview(Review review) {
        // The presenter swaps in the updated review before the success snackbar appears;
        // requireView throws if the view is gone by then.
        presenter.replaceComment(review);
        Snackbar.make(requireView(),
                App.getStringRes(R.string.COMMENTS_VOTE_SUCCESS), Snackbar.LENGTH_LONG).show();
    }

    public void updateReviews(List<Review> reviewsList) {
        runOnUi(() -> updateReviewList(reviewsList));
    }

    private void updateReviewList(List<Review> reviewsList) {
        // An empty list shows the empty-state view and a non-empty one hides it; the adapter gets
        // the list either way.
        if(reviewsList.isEmpty()){
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
        presenter.getAdapter().setReviews(reviewsList);
    }
}
