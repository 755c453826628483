/*
 * Holds one row of a ranking list: position, name, points, a medal image and a user picture that
 * is either a loaded avatar or a colored circle with an initial. Because holders are reused, reset
 * returns every view to a blank state, after which the adapter applies the setters that fit the
 * entry. loadAvatar and setInitialPlaceholder each undo the visible traces the other leaves.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.glide.GlideHelper;

public class RankingRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtPosition)
    AppCompatTextView txtPosition;
    @BindView(R.id.txtNameRanking)
    AppCompatTextView txtNameRanking;
    @BindView(R.id.txtPoints)
    AppCompatTextView txtPoints;
    @BindView(R.id.imgMedal)
    AppCompatImageView imgMedal;
    @BindView(R.id.imgUser)
    AppCompatImageView imgUser;
    @BindView(R.id.txtInitial)
    AppCompatTextView txtInitial;

    public RankingRowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void reset() {
        // A blank row shows "--" in all three texts, hides the medal and picture, and uses the
        // normal background color_02, the same color that setHighlighted(false) uses.
        txtNameRanking.setText("--");
        txtPoints.setText("--");
        txtPosition.setText("--");
        imgMedal.setVisibility(View.INVISIBLE);
        txtInitial.setVisibility(View.GONE);
        imgUser.setVisibility(View.INVISIBLE);
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_02));
    }

    public void setHighlighted(boolean highlighted) {
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(),
                highlighted ? R.color.color_12 : R.color.color_02));
    }

    public void setInitialPlaceholder(String color, String initial) {
        // The circle drawable is tinted with the parsed color; Color.parseColor throws
        // IllegalArgumentException for an unparseable color string.
        imgUser.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.circle_color_transparent));
        imgUser.setColorFilter(Color.parseColor(color));
        imgUser.setVisibility(View.VISIBLE);
        txtInitial.setVisibility(View.VISIBLE);
        txtInitial.setText(initial);
    }

    public void setName(String name) {
        txtNameRanking.setText(name);
    }

    public void setPoints(int points) {
        txtPoints.setText(String.valueOf(points));
    }

    public void setPosition(int position) {
        txtPosition.setText(String.valueOf(position));
    }

    public void loadAvatar(String avatar) {
        // Hiding the initial and clearing the tint are needed because a reused row may still carry
        // them from setInitialPlaceholder.
        txtInitial.setVisibility(View.GONE);
        imgUser.clearColorFilter();
        imgUser.setVisibility(View.VISIBLE);
        GlideHelper.getInstance().loadRoundedImage(avatar, imgUser, 100);
    }

    public void setMedalVisible(boolean visible) {
        // INVISIBLE keeps the medal's space in the layout when it is not shown.
        imgMedal.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
