/*
 * Binds a given RankingList to rows, one per entry. The entry name is swapped for its label when
 * the labels map has one, positions up to three show a medal, and the entry equal to the stored
 * user id is highlighted. loadRankings fetches badges for the given users into the pictures map
 * and then asks the view to retry, on success or failure, so rows bound afterwards show a picture
 * or coloured initials.
 */
package lib.app.gamification.presenter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

import java.util.HashMap;
import java.util.List;

import app.modules.gamification.data.BadgesCallback;
import app.modules.gamification.data.GamificationRepository;
import velvitro.reader.gamification.model.network.dto.Badge;
import velvitro.reader.gamification.model.network.dto.RankingEntry;
import velvitro.reader.gamification.model.network.dto.RankingList;
import velvitro.reader.gamification.presenter.adapter.model.RankingRowViewHolder;
import velvitro.reader.gamification.view.RankingLoadView;
import velvitro.reader.utils.PreferenceStore;

/** A ranking table: each place with the user's name, points, a medal for the first three, and the user's picture or initials. */
public class RankingPanelPresenter {

    private final RankingLoadView view;
    private final RankingList ranking;
    /**
     * Maps entry names to display names; a null map becomes empty, so each lookup falls back to
     * the raw name.
     */
    private final HashMap<String, String> labels;
    /**
     * Badges keyed the same way as entry names, filled by loadRankings; a later badge for the same
     * key replaces an earlier one.
     */
    private final HashMap<String, Badge> pictures = new HashMap<>();
    private final RankingAdapter adapter = new RankingAdapter();

    public RankingPanelPresenter(RankingLoadView view, RankingList ranking, HashMap<String, String> labels) {
        this.view = view;
        this.ranking = ranking;
        this.labels = labels == null ? new HashMap<>() : labels;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public void loadRankings(List<String> userIds) {
        new GamificationRepository().loadBadges(userIds, new BadgesCallback() {
            @Override
            public void onSuccess(List<Pair<String, Badge>> badges) {
                for (Pair<String, Badge> badge : badges) {
                    pictures.put(badge.first, badge.second);
                }
                // The adapter is not notified here; view.onRetry does the refresh, the same on
                // failure.
                view.onRetry();
            }

            @Override
            public void onFailure(String message) {
                view.onRetry();
            }
        });
    }

    private class RankingAdapter extends RecyclerView.Adapter<RankingRowViewHolder> {

        @NonNull
        @Override
        public RankingRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RankingRowViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ranking_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RankingRowViewHolder holder, int position) {
            RankingEntry entry = ranking.getEntries().get(position);
            String name = labels.containsKey(entry.getName()) ? labels.get(entry.getName()) : entry.getName();
            // Clears whatever a reused holder showed for another entry before this entry is set.
            holder.reset();
            holder.setPosition(entry.getPosition());
            holder.setName(name);
            holder.setPoints(entry.getScore());
            // Positions 1 to 3 get a medal; 4 and above do not.
            holder.setMedalVisible(entry.getPosition() <= 3);
            holder.setHighlighted(entry.getName().equals(PreferenceStore.getInstance().getUserId()));
            Badge picture = pictures.get(entry.getName());
            // A badge with a non-empty picture URL loads that picture; a badge without one uses
            // its own colour and content; with no badge, grey and the first letter of the shown
            // name are used, e.g. "Ana" gives "A", and an empty name gives "?".
            if (picture != null && picture.getPictureUrl() != null && !picture.getPictureUrl().isEmpty()) {
                holder.loadAvatar(picture.getPictureUrl());
            } else if (picture != null) {
                holder.setInitialPlaceholder(picture.getColor(), picture.getContent());
            } else {
                holder.setInitialPlaceholder("#9E9E9E", name.isEmpty() ? "?" : name.substring(0, 1));
            }
        }

        @Override
        public int getItemCount() {
            // A null ranking shows an empty table.
            return ranking == null ? 0 : ranking.getEntries().size();
        }
    }
}
