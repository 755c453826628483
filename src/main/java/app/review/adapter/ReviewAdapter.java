package app.review.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.review.presenter.ReviewPresenter;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.record.model.network.response.Review;
import velvitro.reader.review.presenter.adapter.model.ReviewFullRowViewHolder;
import velvitro.reader.utils.PreferenceStore;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewFullRowViewHolder> {

    private final List<Review> reviews = new ArrayList<>();
    private final ReviewPresenter listener;

    public ReviewAdapter(ReviewPresenter listener) {
        this.listener = listener;
    }

    /**
     *
     * @return list of the current reviews
     */
    public List<Review> getReviews() {
        return reviews;
    }


    /**
     * Extracts the user's initials for the profile picture
     *
     * @param comment name of the user to extract the initials from
     * @return first letters of the first and last words, or the name unchanged if it does not match
     */
    private String extractInitials(String comment) {
        return comment.replaceAll("^\\s*([a-zA-Z]).*\\s+([a-zA-Z])\\S+$", "$1$2");
    }

    /**
     * Creates a {@link ReviewFullRowViewHolder} to build a list's row of a user comment.
     *
     * @param parent   parent view where the row will belong
     * @param viewType unused
     * @return view holder for a row in the review list
     */
    @Override
    public ReviewFullRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_item_complete, parent, false);
        return new ReviewFullRowViewHolder(view, listener);
    }

    /**
     * Binds the data & information of a comment into the row view
     *
     * @param holder   view holder of a row in the reviews list
     * @param position position of the row inside the array of reviews
     */

    @Override
    public void onBindViewHolder(ReviewFullRowViewHolder holder, int position) {
        if (reviews.size() > position) {
            boolean isRemoveVisible = PreferenceStore.getInstance().getConfiguration() != null && PreferenceStore.getInstance().getConfiguration().isReviewRemovalEnabled();

            // We set the review data to this row in the reviews list
            Review data = reviews.get(position);
            if (data != null) {

                // Only bind when the holder's tag differs from the review being bound
                if (holder.itemView.getTag() != data) {
                    holder.itemView.setTag(data);
                    holder.setName(data.getUserName());
                    holder.setDate(data.getDate());
                    holder.setHour(data.getHour());
                    holder.setComment(data.getComment());
                    holder.setLikes(data.getLikes());
                    holder.setDislikes(data.getDislikes());
                    if (data.getAvatar().getImage() != null && !data.getAvatar().getImage().isEmpty()) {
                        String name = data.getAvatar().getName().isEmpty() ? data.getUserName() : data.getAvatar().getName();
                        holder.setUserImage(data.getAvatar().getImage(),  extractInitials(name));
                    } else if(data.getAvatar().getImageUrl() != null && !data.getAvatar().getImageUrl().isEmpty()) {
                        holder.setUserImageUrl(data.getAvatar().getImageUrl());
                    }
                    holder.setRemoveVisible(isRemoveVisible && data.getUserId().equals(PreferenceStore.getInstance().getUserId()));
                }
            }

            // If row is the last one then hide the divider that separates rows
            if (position == reviews.size() - 1) {
                holder.hideDivider();
            }

        }


    }

    /**
     * Total count of comments in the list
     *
     * @return Integer total count of comments that have been added to the adapter
     */
    @Override
    public int getItemCount() {
        return reviews.size();
    }

    public void setReviews(List<Review> reviews) {
        int oldSize = this.reviews.size();
        this.reviews.clear();
        this.reviews.addAll(reviews);
        notifyItemRangeChanged(0, Math.min(oldSize, reviews.size()));
        if (reviews.size() > oldSize) notifyItemRangeInserted(oldSize, reviews.size() - oldSize);
        if (reviews.size() < oldSize) notifyItemRangeRemoved(reviews.size(), oldSize - reviews.size());
    }

    public void replaceComment(Review comment) {
        List<Review> comments = new ArrayList<>();
        for (Review review : reviews) {
            if(review.getId().equals(comment.getId())) {
                comments.add(comment);
                continue;
            }
            comments.add(review);
        }
        setReviews(comments);
    }

    public void removeComment(String oldCommentId) {
        int i = -1;
        for (Review comment : reviews) {
            i++;
            if(comment.getId().equals(oldCommentId)) {
                reviews.remove(comment);
                break;
            }
        }
        if(i >= 0) {
            notifyItemRemoved(i);
        }
    }
}
