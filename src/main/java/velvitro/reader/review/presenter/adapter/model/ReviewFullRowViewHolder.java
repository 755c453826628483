/*
 * Holds one review row in a RecyclerView and exposes setters that write text into its views. The
 * avatar is either a tinted circle with an initial or an image loaded by URL through GlideHelper.
 * Each of those two setters undoes what the other shows, since a recycled holder can switch
 * between them. Whoever binds the row must set the row's Review as the item view's tag, because
 * the like, dislike and remove clicks cast that tag and forward it to ReviewActionListener.
 */
package velvitro.reader.review.presenter.adapter.model;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import app.review.adapter.ReviewActionListener;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.response.Review;
import velvitro.reader.utils.glide.GlideHelper;

public class ReviewFullRowViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_user)
    AppCompatImageView imgUser;

    @BindView(R.id.tv_initial)
    AppCompatTextView txtInitial;

    @BindView(R.id.tv_count_like)
    AppCompatTextView likes;

    @BindView(R.id.tv_review)
    AppCompatTextView comment;

    @BindView(R.id.tv_name)
    AppCompatTextView name;

    @BindView(R.id.tv_date)
    AppCompatTextView date;

    @BindView(R.id.tv_hour)
    AppCompatTextView hour;

    @BindView(R.id.tv_count_dislike)
    AppCompatTextView dislikes;

    @BindView(R.id.iv_like)
    AppCompatImageView ivLikes;

    @BindView(R.id.iv_dislike)
    AppCompatImageView ivDislikes;

    @BindView(R.id.iv_remove)
    AppCompatImageView ivRemove;

    @BindView(R.id.divider_line)
    View dividerLine;

    private final ReviewActionListener listener;


    public ReviewFullRowViewHolder(View itemView, ReviewActionListener listener) {
        super(itemView);
        this.listener=listener;
        ButterKnife.bind(this, itemView);
    }

    public void hideDivider() {
        dividerLine.setVisibility(View.INVISIBLE);
    }


    public void setRemoveVisible(boolean flag) {
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout keeps the same size
        // whether or not the icon shows.
        ivRemove.setVisibility(flag?View.VISIBLE:View.INVISIBLE);
    }
    public void setUserImage(String color, String initial) {
        imgUser.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.circle_color_transparent));
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // anything it cannot parse.
        imgUser.setColorFilter(Color.parseColor(color));
        txtInitial.setVisibility(View.VISIBLE);
        txtInitial.setText(initial);
    }

    public void setComment(String comment) {
        this.comment.setText(comment);
    }

    public void setDate(String date) {
        this.date.setText(date);
    }

    public void setDislikes(int dislikes) {
        // Converted to String first, since setText with an int would be taken as a string resource
        // id.
        this.dislikes.setText(String.valueOf(dislikes));
    }

    public void setHour(String hour) {
        this.hour.setText(hour);
    }

    public void setLikes(int likes) {
        this.likes.setText(String.valueOf(likes));
    }

    public void setName(String name) {
        this.name.setText(name);
    }

    public void setUserImageUrl(String url) {
        // Hides the initial and clears the tint left by setUserImage so the loaded photo shows in
        // its own colours.
        txtInitial.setVisibility(View.GONE);
        imgUser.clearColorFilter();
        GlideHelper.getInstance().loadRoundedImage(url, imgUser, 100);
    }


    @OnClick({R.id.iv_dislike, R.id.iv_like, R.id.iv_remove})
    public void onClick(View v) {
        // the row's review is stored as the tag of the item view
        switch (v.getId()) {
            case R.id.iv_dislike:
                // A tag that is not a Review throws ClassCastException here; a null tag reaches
                // the listener as null.
                listener.onVoteComment((Review)itemView.getTag(),false);
                break;
            case R.id.iv_like:
                listener.onVoteComment((Review)itemView.getTag(),true);
                break;
            case R.id.iv_remove:
                listener.onCommentSelected((Review)itemView.getTag());
                break;
        }
    }
}
