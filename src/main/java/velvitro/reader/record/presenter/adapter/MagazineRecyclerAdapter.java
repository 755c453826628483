/*
 * Lists one row per month section, each with its month label and issue date, and marks one row as
 * selected. setSections replaces the sections and selects the last one. A tap moves the selection
 * to that row, redraws only the old and new rows, and reports the section's date to the listener.
 * refresh redraws every row without changing the selection.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.record.repository.model.MonthSection;
import es.velvitro.edutecarm.R;
import velvitro.reader.utils.AppUtils;

/** The issues of a magazine grouped by month; a tap selects the issue. */
public class MagazineRecyclerAdapter extends RecyclerView.Adapter<MagazineRecyclerAdapter.IssueHolder> {

    private final IssueSelectionListener listener;
    private final List<MonthSection> sections = new ArrayList<>();
    /**
     * Index of the selected row, or -1 when there is none; after setSections with an empty list it
     * stays -1.
     */
    private int selected = -1;

    public MagazineRecyclerAdapter(IssueSelectionListener listener) {
        this.listener = listener;
    }

    public void setSections(List<MonthSection> items) {
        sections.clear();
        sections.addAll(items);
        selected = sections.size() - 1;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public IssueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IssueHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_magazine_issue, parent, false));
    }

    @Override
    public void onBindViewHolder(IssueHolder holder, int position) {
        MonthSection section = sections.get(position);
        // INVISIBLE rather than GONE keeps the header's space, so rows without a header stay
        // aligned with rows that have one.
        holder.month.setVisibility(section.isShowHeader() ? View.VISIBLE : View.INVISIBLE);
        holder.month.setText(section.getMonthLabel());
        holder.date.setText(AppUtils.formatRelativeDate(section.getDate()));
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            int old = selected;
            selected = holder.getAdapterPosition();
            notifyItemChanged(old);
            notifyItemChanged(selected);
            // The listener is called without a null check, so the constructor must be given one.
            listener.onIssueSelected(section.getDate());
        });
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    static class IssueHolder extends RecyclerView.ViewHolder {
        final TextView month;
        final TextView date;

        IssueHolder(View view) {
            super(view);
            month = view.findViewById(R.id.txtMonth);
            date = view.findViewById(R.id.txtIssueDate);
        }
    }
}
