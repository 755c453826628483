/*
 * Holds the views of one review row and lets an adapter fill them through small setters. The
 * avatar has two modes that share one image view: bindAvatar shows a tinted circle with a visible
 * initial, while loadAvatarImage hides the initial, removes the tint and loads a rounded picture
 * through GlideHelper. A recycled holder may keep the previous row's mode, so each of the two
 * resets what the other set.
 */
package velvitro.reader.record.presenter.adapter.model.carousel.reviews;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import app.review.adapter.ReviewActionListener;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.glide.GlideHelper;

public class ReviewRowViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.iv_user)
    AppCompatImageView imgUser;

    @BindView(R.id.tv_initial)
    AppCompatTextView txtInitial;

    @BindView(R.id.tv_name)
    AppCompatTextView name;

    @BindView(R.id.tv_date)
    AppCompatTextView date;

    @BindView(R.id.tv_hour)
    AppCompatTextView hour;

    @BindView(R.id.tv_review)
    AppCompatTextView comment;

    public ReviewRowViewHolder(View itemView, ReviewActionListener eventListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindAvatar(String avatarColor, String txtAvatar) {
        imgUser.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.circle_color_transparent));
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so
        // avatarColor must be a colour string such as #RRGGBB.
        imgUser.setColorFilter(Color.parseColor(avatarColor));
        txtInitial.setVisibility(View.VISIBLE);
        txtInitial.setText(txtAvatar);
    }

    public void setComment(String review) {
        comment.setText(review);
    }

    public void setDate(String reviewDate) {
        date.setText(reviewDate);
    }

    public void setHour(String reviewHour) {
        hour.setText(reviewHour);
    }

    public void setName(String name) {
        this.name.setText(name);
    }

    public void loadAvatarImage(String image) {
        txtInitial.setVisibility(View.GONE);
        imgUser.clearColorFilter();
        GlideHelper.getInstance().loadRoundedImage(image, imgUser,100);
    }
}
