/*
 * Shows each linked learning experience as a single text chip carrying its title. setItems copies
 * the given experiences into the adapter's own list and redraws every row. A tap on a chip hands
 * that row's experience to the listener, if one has been set.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.edutecarm.R;
import velvitro.reader.record.model.network.response.AssociatedExperience;

/** The learning experiences linked to a record; a tap opens the experience's record. */
public class AssociatedExperiencesRecyclerAdapter extends RecyclerView.Adapter<AssociatedExperiencesRecyclerAdapter.Holder> {

    public interface OnExperienceClickListener {
        void onExperienceClick(AssociatedExperience experience);
    }

    private final List<AssociatedExperience> items = new ArrayList<>();
    /**
     * May stay null, in which case taps are ignored; it is read when the tap happens, so a
     * listener set after binding still applies.
     */
    private OnExperienceClickListener onExperienceClick;

    public void setOnExperienceClick(OnExperienceClickListener listener) {
        this.onExperienceClick = listener;
    }

    public void setItems(List<AssociatedExperience> experiences) {
        items.clear();
        // The entries are copied, so later changes to the caller's list show up only after another
        // setItems.
        items.addAll(experiences);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The chip layout's root must itself be a TextView, or this cast throws
        // ClassCastException.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AssociatedExperience experience = items.get(position);
        holder.text.setText(experience.getTitle());
        holder.text.setOnClickListener(v -> {
            if (onExperienceClick != null) onExperienceClick.onExperienceClick(experience);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
