/*
 * Lets the user rate a record and write a comment about it. The record comes from the
 * RECORD_REVIEW intent extra and is handed to ReviewPresenter along with this activity as its
 * ReviewView. Save reads the star count and text, refuses a non-empty comment unless the terms box
 * is checked, and otherwise calls submitReview. A saved rating returns the RecordDetail under
 * value_record_rate with RESULT_OK, while a sent review returns an empty RESULT_OK only when no
 * rating was given. The save button is dimmed, not disabled, while there is neither text nor
 * rating.
 */
package velvitro.reader.review.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import java.util.List;

import app.core.record.domain.model.RecordItem;
import app.review.presenter.ReviewPresenter;

import velvitro.reader.base.view.RootCheckActivity;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.response.Review;

public class AddReviewActivity extends RootCheckActivity implements ReviewView {

    @BindView(R.id.rating)
    AppCompatRatingBar ratingBar;

    @BindView(R.id.et_comment)
    AppCompatEditText comment;

    @BindView(R.id.btn_save)
    AppCompatButton btSave;

    @BindView(R.id.loading_view)
    View mLoadingView;

    @BindView(R.id.imageClose)
    AppCompatImageView imClose;

    @BindView(R.id.cb_terms)
    AppCompatCheckBox checkBox;

    private ReviewPresenter presenter;

    private RecordItem recordReview;

    /**
     * Set on save when the rating is above zero and never reset; while it is true, onReviewSent
     * does not finish, so only another path such as onRatingSaved or the close icon ends the
     * screen.
     */
    private boolean hasRated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ratings);
        ButterKnife.bind(this);

        stopMediaIfPlaying();

        // Clearing FLAG_FULLSCREEN makes the status bar show on this screen even if fullscreen was
        // set.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Obtain record item
        recordReview = getIntent().getParcelableExtra("RECORD_REVIEW");


        // recordReview is null when the RECORD_REVIEW extra is missing; the presenter receives it
        // unchecked.
        presenter = new ReviewPresenter(this, recordReview);

        setupListeners();

    }

    @Override
    public void onRatingSaved(RecordDetail recordRating) {
        Intent resultIntent = new Intent();

        resultIntent.putExtra("value_record_rate", recordRating);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onReviewError() {
        hideLoading();
        showAlertDialog(R.string.STRING_ERROR, R.string.COMMENTS_SEND_ERROR, R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void onReviewSent(Review review) {
        if (!hasRated) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onReviewPendingApproval() {
        hideLoading();

        // Run through runOnUiThread so the dialog opens on the UI thread whichever thread delivers
        // this callback.
        runOnUiThread(this::showPendingApprovalDialog);
    }

    @Override
    public void onReviewDeleteFailed() {
        //not used here
    }

    @Override
    public void onReviewVoted(Review comment) {
        //not used here
    }

    @Override
    public void onVoteFailed(String isbn, boolean isPositive) {
        //not used here
    }

    @Override
    public void onReviewsLoaded(List<Review> comments) {
        //not used here
    }

    @Override
    public void onReviewsEmpty() {
        //not used here
    }

    @Override
    public void onReviewsUnavailable() {
        //not used here
    }

    @Override
    public void showLoading() {
        mLoadingView.post(this::showLoadingView);
    }

    @Override
    public void hideLoading() {
        // Unlike showLoading, this tolerates a null loading view.
        if (mLoadingView != null) {
            mLoadingView.post(this::hideLoadingView);
        }
    }

    @OnClick(R.id.imageClose)
    public void onClose(View view) {
        finish();
    }

    @OnClick(R.id.btn_save)
    public void onSaveReview(View view) {
        // The cast truncates: 3.5 stars becomes 3 and 0.5 becomes 0, which leaves hasRated false.
        int rating = (int) ratingBar.getRating();
        if (rating > 0) {
            hasRated = true;
        }
        String commentText = comment.getText().toString();

        //prevent comment without checking the acceptance box
        if(!commentText.isEmpty() && !checkBox.isChecked()){
            showAlertDialog(-1, R.string.COMMENTS_ACCEPTANCE_ALERT, R.string.REUSABLE_KEY_ACCEPT, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i)
                {
                    dialog.dismiss();
                }
            });
        }
        else{
            // Also reached with no comment and a zero rating, both passed to the presenter
            // unchanged.
            presenter.submitReview(rating, commentText);
        }

    }

    private void setupListeners() {

        ratingBar.setOnRatingBarChangeListener((ratingBar, v, b) -> this.onRatingChanged(ratingBar,v,b));

        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int size) {

                // && binds tighter than ||, so this reads (text is not empty and not one space) or
                // rating above zero. With rating 0, " " dims the button while "  " lights it. The
                // size parameter is not used; length is taken from the text itself.
                if (charSequence.length() > 0 && !" ".contentEquals(charSequence) || (int) ratingBar.getRating() > 0) {

                    btSave.setAlpha(1);
                } else {
                    btSave.setAlpha(0.12f);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void onRatingChanged(RatingBar rating, float v, boolean b) {
        // Only user-made changes light the button, and this listener never dims it; dimming
        // happens only in the text watcher.
        if (b) {
            btSave.setAlpha(1);
        }
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    private void showPendingApprovalDialog() {
        showAlertDialog(-1, R.string.COMMENTS_PENDING_APPROVAL, R.string.REUSABLE_KEY_ACCEPT,(dialogInterface, which) -> onPendingDialogOk(dialogInterface, which));
    }

    private void onPendingDialogOk(DialogInterface dialogInterface, int which) {
        // onReviewSent ignores its argument, so the blank Review only triggers the same finish
        // rule based on hasRated.
        Review review = new Review();

        onReviewSent(review);
    }


}
