/*
 * Holds the views of one badge row in a RecyclerView list and exposes setters so an adapter can
 * fill the row with an icon, title, subtitle, progress bar with position text, and a won label.
 * The constructor binds the fields through ButterKnife, which fills them from the row layout via
 * BadgeItemViewHolder_ViewBinding. RecyclerView reuses holders, so every visibility set while
 * binding one badge stays in place for the next badge until the matching show or hide method is
 * called again.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.glide.GlideHelper;

import es.velvitro.edutecarm.R;

public class BadgeItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.icon_badge)
    AppCompatImageView icon;
    @BindView(R.id.title_badge)
    AppCompatTextView title;
    @BindView(R.id.subtitle_badge)
    AppCompatTextView subtitle;
    @BindView(R.id.position)
    AppCompatTextView position;
    @BindView(R.id.progressbar)
    ProgressBar progress;
    @BindView(R.id.won)
    AppCompatTextView won;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.container)
    ConstraintLayout container;

    public BadgeItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void hideDivider() {
        // INVISIBLE keeps the divider's space in the layout rather than collapsing it as GONE
        // would.
        dividerLine.setVisibility(View.INVISIBLE);
    }

    public void hideProgress() {
        // The progress bar and position text are hidden and shown together; showProgress undoes
        // both.
        progress.setVisibility(View.INVISIBLE);
        position.setVisibility(View.INVISIBLE);
    }

    public void hideWon() {
        won.setVisibility(View.INVISIBLE);
    }

    public void applyIconStyle(int iconStyle, Context context) {
        // Color.parseColor throws IllegalArgumentException if the hex string returned for
        // iconStyle cannot be parsed; the same iconStyle also supplies the alpha.
        icon.setColorFilter(Color.parseColor(AppUtils.getResourceHexColor(iconStyle)));
        icon.setAlpha(AppUtils.getAlphaFromResource(iconStyle));
    }


    public void setPosition(String position) {
        this.position.setText(position);
    }

    /**
     * ProgressBar clamps the value to its current max, so setMaxProgress should run first: with an
     * old max of 100, setting 150 before raising the max to 200 leaves the bar at 100.
     */
    public void setProgress(int progress) {
        this.progress.setProgress(progress);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setMaxProgress(int max) {
        progress.setMax(max);
    }

    public void setWon(String date) {
        won.setText(date);
    }

    public void loadIcon(String icon) {
        // Glide loads the icon asynchronously, center-crops it to the view and replaces any
        // earlier request into the same view, which matters when a reused holder gets a new badge.
        GlideHelper.getInstance().getRequestManager().load(icon).centerCrop()
                .into(this.icon);
    }

    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
        position.setVisibility(View.VISIBLE);
    }

    public void showWon() {
        won.setVisibility(View.VISIBLE);
    }
}
