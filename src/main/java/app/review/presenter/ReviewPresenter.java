/*
 * Drives the review screen: it posts ratings and comments, votes on and deletes comments through
 * ReviewRepository, and receives the results itself as the ReviewContract callback. Comments to
 * display first go through loadBadgesAndShow, which fetches badges for their distinct authors and
 * then wraps each review with its author's badge before handing them to the view. The same
 * instance is the action listener for the lazily built ReviewAdapter, so row votes and row
 * selections come back here. The record being reviewed is held in review and replaced on each
 * rating.
 */
package app.review.presenter;

import android.util.Pair;

import app.review.adapter.ReviewActionListener;
import app.review.adapter.ReviewAdapter;

import app.modules.review.data.ReviewContract;
import app.modules.review.data.ReviewRepository;
import app.core.record.domain.model.RecordItem;
import app.modules.gamification.data.BadgesCallback;
import app.modules.gamification.data.GamificationRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import velvitro.reader.gamification.model.network.dto.Badge;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.response.Review;
import velvitro.reader.record.model.network.response.ReviewPostResult;
import velvitro.reader.review.view.ReviewView;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.analytics.AnalyticsTracker;

public class ReviewPresenter implements ReviewContract, ReviewActionListener {

    private final ReviewView view;
    private final ReviewRepository repository;
    /**
     * The record under review; its record id is used for new comments and votes, and sendRating
     * overwrites it.
     */
    private RecordItem review;
    private ReviewAdapter adapter;
    /**
     * Badges keyed by user id, rebuilt at the start of each loadBadgesAndShow call.
     */
    private HashMap<String, Badge> badges;
    private final GamificationRepository gamificationRepository = new GamificationRepository();

    public ReviewPresenter(ReviewView view, RecordItem review) {
        this.view = view;
        this.review = review;
        this.repository = new ReviewRepository();
    }

    /**
     * Shows loading only when a view exists; the outcome comes back to this presenter through its
     * ReviewContract methods.
     */
    private void postComment(String recordId, String userId, String reviewText) {
        if (view != null) {
            view.showLoading();
        }
        AnalyticsTracker.getInstance().logEvent("event_new_comment");
        repository.postComment(recordId, userId, reviewText, this);
    }

    /**
     * Compares each id with the stored current user id in a linear scan; an empty list gives
     * false.
     */
    private boolean isCurrentUserIn(List<String> users) {
        String currentUserId = PreferenceStore.getInstance().getUserId();
        for (String user : users) {
            if(user.equals(currentUserId))
                return true;
        }
        return false;
    }

    private void sendRating(int rate, RecordItem recordItem) {
        review = recordItem;

        if (view != null) {
            view.showLoading();
        }

        // An anonymous user sends an empty name with the anonymous flag set, so their name is not
        // sent; a record with no user counts as not anonymous.
        boolean isAnonymous = review.getUser() != null && review.getUser().isAnonymous();

        AnalyticsTracker.getInstance().logEvent("event_new_rating");
        repository.postRating(review.getRecordId(), isAnonymous ? "" : review.getUserName(),isAnonymous, rate, this);
    }

    /**
     * Pairs each review with its author's badge, which is null when none was returned for that
     * user. For a new review only the first element is shown, through onReviewSent; otherwise the
     * whole list goes to onReviewsLoaded.
     */
    private void showComments(List<Review> reviews, boolean isANewReview) {
        List<Review> reviewsBadges = new ArrayList<>();
        for (Review review : reviews) {
            reviewsBadges.add(new Review(review, badges.get(review.getUserId())));
        }

        if (isANewReview) {
            view.hideLoading();
            view.onReviewSent(reviewsBadges.get(0));
        } else {
            view.onReviewsLoaded(reviewsBadges);
        }
    }

    @Override
    public void onCommentCreated(ReviewPostResult reviewPostResult) {
        // A PENDING status only informs the view. Any other status is wrapped as a single review
        // of the current record and shown once its author's badge has loaded.
        if(reviewPostResult.getStatus().equals("PENDING")) {
            view.onReviewPendingApproval();
        } else {
            ArrayList<Review> reviews = new ArrayList<>();
            reviews.add(new Review(reviewPostResult, review.getRecordId()));
            loadBadgesAndShow(reviews, true);
        }
    }

    @Override
    public void onRatingPosted(RecordDetail recordDetail) {
        view.hideLoading();
        view.onRatingSaved(recordDetail);
    }

    @Override
    public void onCommentSaved(ReviewPostResult reviewPostResult) {
        // Removes the saved comment's row from the adapter and tells the view whether the list is
        // now empty.
        adapter.removeComment(reviewPostResult.getCommentId());
        view.onVoteFailed(reviewPostResult.getCommentId(), adapter.getReviews().isEmpty());
    }

    @Override
    public void onError(Throwable th) {
        view.onReviewDeleteFailed();

    }

    @Override
    public void onLoadError(String reason) {
        view.onReviewsUnavailable();
    }

    @Override
    public void onReloadRequested() {
        view.onReviewsUnavailable();
    }

    /**
     * Returns current comments and ratings adapter
     *
     * @return {@link ReviewAdapter}
     */
    public ReviewAdapter getAdapter() {
        // Built on the first call and then reused, with this presenter as the row listener.
        if (adapter == null) {
            adapter = new ReviewAdapter(this);
        }
        return adapter;
    }

    @Override
    public void onVoteComment(Review comment, boolean isLiking) {
        // Votes on one's own comment are turned away first, then votes from a user already among
        // the voters; only otherwise is loading shown and the vote sent. Example: current user
        // "u1" with voterIds [u2, u1] takes the second branch.
        if(comment.getUserId().equals(PreferenceStore.getInstance().getUserId())) {
            view.onReviewError();
        } else if(isCurrentUserIn(comment.getVoterIds())){
            view.onReviewsEmpty();
        } else {
            view.showLoading();
            if (isLiking)
                AnalyticsTracker.getInstance().logEvent("event_like_comment");
            else
                AnalyticsTracker.getInstance().logEvent("event_dislike_comment");

            repository.voteComment(review.getRecordId(), comment.getId(), isLiking, this);
        }
    }

    @Override
    public void onCommentSelected(Review comment) {
        view.onReviewVoted(comment);
    }

    public void loadBadgesAndShow(List<Review> reviews, boolean isOnlyOne) {
        List<String> userUuids = new ArrayList<>();

        for (Review review : reviews) {
            userUuids.add(review.getUserId());
        }

        // Removes duplicate author ids through a HashSet, so three reviews by two users request
        // two ids; the resulting order is not fixed.
        Set<String> s = new HashSet<>(userUuids);
        userUuids.clear();
        userUuids.addAll(s);

        // Reset before the fetch so that showComments sees only badges from this request.
        badges = new HashMap<>();

        gamificationRepository.getBadges(userUuids, new BadgesCallback() {
            @Override
            public void onSuccess(List<Pair<String, Badge>> badgeList) {
                for (Pair<String, Badge> badgeInfo : badgeList) {
                    badges.put(badgeInfo.first, badgeInfo.second);
                }
                // Reviews are shown only after the badges arrive; on failure nothing reaches the
                // view.
                showComments(reviews, isOnlyOne);
            }

            @Override
            public void onFailure(String failMessage) {

            }
        });
    }

    public void deleteComment(Review review) {
        view.showLoading();
        repository.deleteComment(review.getId(), this);
    }

    /**
     * Rating and comment are independent: a rate of 0 or less skips the rating, and text that is
     * empty or exactly one space skips the comment, so both, one or neither may be sent. Text of
     * two spaces is still posted.
     */
    public void submitReview(int rate, String reviewText) {
        if (rate > 0) {
            sendRating(rate, review);
        }
        if (!reviewText.isEmpty() && !reviewText.equals(" ")) {
            String currentUserId = PreferenceStore.getInstance().getUserId();
            postComment(review.getRecordId(), currentUserId, reviewText);
        }

    }

    /**
     * Swaps the adapter's review that has the same id for the given one, building the adapter
     * first if needed.
     */
    public void replaceComment(Review comment) {
        getAdapter().replaceComment(comment);
    }
}
