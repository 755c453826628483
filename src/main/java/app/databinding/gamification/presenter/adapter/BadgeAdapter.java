/*
 * Shows one section's badges from its own copy of the list passed to setBadges, redrawing every
 * row on each update. Each row shows either the won label or a progress bar with the presenter's
 * progress text, and the last row hides its divider.
 */
package app.databinding.gamification.presenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.gamification.domain.badges.BadgeModel;
import app.databinding.gamification.presenter.BadgePresenter;
import velvitro.reader.gamification.presenter.adapter.model.BadgeItemViewHolder;

/** The badges of one section: icon, name, what earns it, and the progress towards it or that it was won. */
public class BadgeAdapter extends RecyclerView.Adapter<BadgeItemViewHolder> {

    private final BadgePresenter presenter;
    private final List<BadgeModel> badges = new ArrayList<>();

    public BadgeAdapter(BadgePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Copies the items, so later changes to the caller's list do not reach the adapter until
     * setBadges is called again.
     */
    public void setBadges(List<BadgeModel> items) {
        badges.clear();
        badges.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BadgeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BadgeItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_badge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeItemViewHolder holder, int position) {
        BadgeModel badge = badges.get(position);
        holder.setTitle(badge.getTitle());
        holder.setSubtitle(badge.getDescription());
        holder.loadIcon(badge.getIconUrl());
        if (badge.isWon()) {
            // Both branches set the visibility of the won label and of the progress views, so a
            // recycled holder shows the right state.
            holder.hideProgress();
            holder.showWon();
            holder.setWon(holder.itemView.getContext().getString(R.string.GAMIFICATION_BADGE_WON));
        } else {
            holder.hideWon();
            holder.showProgress();
            // The maximum is at least 1, so a goal of 0 or less still gives a valid bar: goal 0
            // with progress 0 sets max 1 and progress 0.
            holder.setMaxProgress(Math.max(1, badge.getGoal()));
            holder.setProgress(badge.getProgress());
            holder.setPosition(presenter.progressText(badge));
            holder.applyIconStyle(R.string.GAMIFICATION_BADGE_LOCKED_TINT, holder.itemView.getContext());
        }
        if (position == badges.size() - 1) {
            holder.hideDivider();
        }
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }
}
