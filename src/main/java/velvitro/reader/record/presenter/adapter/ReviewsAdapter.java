/*
 * Shows one review card per review, filled with the author's name, date, hour, comment and avatar.
 * buildMonthSections only replaces the stored reviews, keeping the given order. It does not notify
 * the RecyclerView, so the caller must do that before the new list is drawn. The
 * ReviewActionListener is passed to every card holder.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.review.adapter.ReviewActionListener;
import es.velvitro.edutecarm.R;
import velvitro.reader.record.model.network.response.Review;
import velvitro.reader.record.presenter.adapter.model.carousel.reviews.ReviewRowViewHolder;

/** The carousel of a record's reviews on the record screen. */
public class ReviewsAdapter extends RecyclerView.Adapter<ReviewRowViewHolder> {

    private final ReviewActionListener listener;
    private final List<Review> reviews = new ArrayList<>();

    public ReviewsAdapter(ReviewActionListener listener) {
        this.listener = listener;
    }

    /** Shows these reviews (newest first, as given). */
    public void buildMonthSections(List<Review> items) {
        reviews.clear();
        reviews.addAll(items);
    }

    @Override
    public ReviewRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewRowViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_review_carousel, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ReviewRowViewHolder holder, int position) {
        Review review = reviews.get(position);
        // The review is kept as the card's tag on each bind.
        holder.itemView.setTag(review);
        holder.setName(review.getUserName());
        holder.setDate(review.getDate());
        holder.setHour(review.getHour());
        holder.setComment(review.getComment());
        Review.Avatar avatar = review.getAvatar();
        // An avatar image URL wins when it is non-empty; otherwise a non-empty inline image is
        // bound together with the avatar's name. getAvatar must return non-null, since it is
        // dereferenced without a check.
        if (avatar.getImageUrl() != null && !avatar.getImageUrl().isEmpty()) {
            holder.loadAvatarImage(avatar.getImageUrl());
        } else if (avatar.getImage() != null && !avatar.getImage().isEmpty()) {
            holder.bindAvatar(avatar.getImage(), avatar.getName());
        }
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }
}
