/*
 * Shows challenges in a RecyclerView from a list the adapter owns. The constructor's type picks
 * the card or row layout for every item. setChallenges replaces the items without notifying the
 * view, while addChallenges and removeChallenge notify the exact positions they change. An
 * attached RecyclerView with a LinearLayoutManager reports scrolling that reaches the last item to
 * the LoadMoreListener. The delete control in each row calls the ChallengeActionListener.
 */
package velvitro.reader.challenge.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.view.ChallengeType;

/** Challenges as cards (type 1, active ones) or rows (type 0); asks for more when the last row shows. */
public class ChallengesRecyclerAdapter extends RecyclerView.Adapter<ChallengesRecyclerAdapter.ChallengeHolder> {

    /**
     * Only when this listener is set does bind show the delete icon.
     */
    public interface ChallengeActionListener {
        void onDeleteChallenge(Challenge challenge);
    }

    /**
     * Gets the layout manager's child count and first visible position at the moment the end is
     * reached.
     */
    public interface LoadMoreListener {
        void onLoadMore(int visibleItemCount, int firstVisibleItemPosition);
    }

    /**
     * 1 selects the card layout; any other value selects the row layout.
     */
    private final int type;
    private final List<Challenge> challenges = new ArrayList<>();
    private ChallengeActionListener actionListener;
    private LoadMoreListener loadMoreListener;

    public ChallengesRecyclerAdapter(int type) {
        this.type = type;
    }

    /**
     * Does not notify the RecyclerView, so the caller must notify it afterwards, as
     * ChallengeBannerFragment does with notifyDataSetChanged.
     */
    public void setChallenges(List<Challenge> list) {
        challenges.clear();
        challenges.addAll(list);
    }

    public void addChallenges(List<Challenge> list) {
        int start = challenges.size();
        challenges.addAll(list);
        // The inserted range starts at the old size. With 10 items, adding 5 notifies positions 10
        // to 14.
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Matches by id, not by object identity. Only the first match is removed and notified, and an
     * id that is absent changes nothing.
     */
    public void removeChallenge(Challenge challenge) {
        for (int i = 0; i < challenges.size(); i++) {
            if (challenges.get(i).getId().equals(challenge.getId())) {
                challenges.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /**
     * Returns the backing list itself, so changes made through it reach the view only if the
     * caller notifies.
     */
    public List<Challenge> getChallenges() {
        return challenges;
    }

    public void setActionListener(ChallengeActionListener listener) {
        this.actionListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A new scroll listener is added each time the adapter is attached to a RecyclerView.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Ignores upward or zero scrolling, a missing listener, and any layout manager
                // that is not linear.
                if (dy <= 0 || loadMoreListener == null || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                int first = manager.findFirstVisibleItemPosition();
                int visible = manager.getChildCount();
                // Fires once the last visible position reaches the end. With first 15, 5 visible
                // and 20 items, 15 + 5 >= 20 calls onLoadMore. Each further downward scroll event
                // at the end calls it again, so the listener must ignore repeats.
                if (first + visible >= manager.getItemCount()) {
                    loadMoreListener.onLoadMore(visible, first);
                }
            }
        });
    }

    @NonNull
    @Override
    public ChallengeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChallengeHolder(LayoutInflater.from(parent.getContext())
                .inflate(type == 1 ? R.layout.item_challenge_card : R.layout.item_challenge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChallengeHolder holder, int position) {
        holder.bind(challenges.get(position));
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    class ChallengeHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView description;
        private final TextView progressText;
        private final TextView deadline;
        private final ProgressBar progress;
        private final ImageView delete;

        ChallengeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvChallengeName);
            description = itemView.findViewById(R.id.tvChallengeDescription);
            progressText = itemView.findViewById(R.id.tvChallengeProgress);
            deadline = itemView.findViewById(R.id.tvChallengeDeadline);
            progress = itemView.findViewById(R.id.pbChallenge);
            delete = itemView.findViewById(R.id.ivDeleteChallenge);
        }

        void bind(Challenge challenge) {
            name.setText(challenge.getName());
            description.setText(challenge.getDescription());
            // The maximum is at least 1, so a target of 0 still gives the bar a valid range.
            progress.setMax(Math.max(1, challenge.getAmount()));
            // The bar is clamped to the target. Progress 12 of 10 shows a full bar, while the text
            // below still reads 12 and 10.
            progress.setProgress(Math.min(challenge.getProgress(), challenge.getAmount()));
            progressText.setText(itemView.getContext().getString(unitOf(challenge),
                    challenge.getProgress(), challenge.getAmount()));
            // Both strings receive endDate as a medium date in the default locale. A completed
            // challenge uses the completed text and any other uses the deadline text.
            deadline.setText(itemView.getContext().getString(challenge.isCompleted()
                            ? R.string.CHALLENGES_COMPLETED : R.string.CHALLENGES_DEADLINE,
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(challenge.getEndDate()))));
            // The icon is hidden for finished challenges and when no listener is set. The click
            // listener is still attached, but a gone view gets no clicks.
            boolean deletable = actionListener != null && !"FINISHED".equals(challenge.getStatus());
            delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(v -> actionListener.onDeleteChallenge(challenge));
        }

        /**
         * Checkout and titles-read types get their own units. Any other value that fromValue
         * returns uses the minutes string.
         */
        private int unitOf(Challenge challenge) {
            switch (ChallengeType.fromValue(challenge.getType())) {
                case CHECKOUT_TITLES_CHALLENGE:
                    return R.string.CHALLENGES_PROGRESS_CHECKOUTS;
                case TITLES_READ_CHALLENGE:
                    return R.string.CHALLENGES_PROGRESS_TITLES;
                default:
                    return R.string.CHALLENGES_PROGRESS_MINUTES;
            }
        }
    }
}
