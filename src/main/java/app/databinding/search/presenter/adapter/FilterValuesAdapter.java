/*
 * Shows the values of one search facet in a list: each row carries the value's name, its count and
 * a checked state read from the shared selected list. How many rows appear is chosen by the
 * expanded flag and the shown limit, and each change to either rebinds the whole list. A row tap
 * goes to the listener and then redraws only that row, so the listener must update the selected
 * list before it returns.
 */
package app.databinding.search.presenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.search.model.filter.SearchFilter;
import app.databinding.search.model.filter.SearchFilterValue;
import es.velvitro.edutecarm.R;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterItemViewHolder;

/** The values of one search facet, with their counts and whether they are chosen; shows a few, more, or all of them. */
public class FilterValuesAdapter extends RecyclerView.Adapter<SearchResultsFilterItemViewHolder> {

    /**
     * Row limits for getItemCount: with 7 values, FEW shows 4 and MORE shows all 7.
     */
    private static final int FEW = 4;
    private static final int MORE = 10;

    private final SearchFilter filter;
    /**
     * Held as given rather than copied, so changes the caller makes show on the next bind.
     */
    private final List<SearchFilterValue> selected;
    private final SearchFiltersAdapter.OnValueClickListener listener;
    /**
     * When true, getItemCount ignores shown and returns every value.
     */
    private boolean expanded;
    private String formatType = "";
    private int shown = FEW;

    public FilterValuesAdapter(SearchFilter filter, List<SearchFilterValue> selected, SearchFiltersAdapter.OnValueClickListener listener) {
        this.filter = filter;
        this.selected = selected;
        this.listener = listener;
    }

    /** An expanded list shows every value. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    /** The facet whose values are formats: they show without a check box, as a choice of one. */
    public void setFormatType(String formatType) {
        // Null becomes an empty string so the equalsIgnoreCase test in onBindViewHolder never gets
        // null; it takes effect only on the next bind.
        this.formatType = formatType == null ? "" : formatType;
    }

    public void showMore() {
        shown = MORE;
        notifyDataSetChanged();
    }

    public void showLess() {
        shown = FEW;
        notifyDataSetChanged();
    }

    public void showAll() {
        // Integer.MAX_VALUE makes Math.min in getItemCount always pick the real number of values.
        shown = Integer.MAX_VALUE;
        notifyDataSetChanged();
    }

    @Override
    public SearchResultsFilterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultsFilterItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_filter_value, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchResultsFilterItemViewHolder holder, int position) {
        // Positions index the facet's values in order, so a limit of N shows the first N.
        SearchFilterValue value = filter.getValues().get(position);
        holder.bindLabel(value.getName());
        holder.bindValue(value.getCount());
        // Membership is found with contains, so it follows SearchFilterValue's equals.
        holder.setCheckedState(selected.contains(value));
        if (filter.getId().equalsIgnoreCase(formatType)) holder.hideCheckBox();
        holder.itemView.setOnClickListener(v -> {
            listener.onValueClicked(value);
            // Only this row is rebound, picking up whatever the listener did to the selected list.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return expanded ? filter.getValuesSize() : Math.min(shown, filter.getValuesSize());
    }
}
