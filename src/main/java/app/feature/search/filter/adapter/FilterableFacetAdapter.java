/*
 * Lists the values of one search facet, marks the ones picked and narrows the list by a typed
 * text. shown is the visible subset of the filter's values and is rebuilt by filterFacets.
 * selected is the list the caller hands in, and taps change it in place, so the caller sees every
 * pick. A tap flips the value in selected, redraws that row and then tells the listener.
 */
package app.feature.search.filter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.databinding.search.model.filter.SearchFilter;
import app.databinding.search.model.filter.SearchFilterValue;
import es.velvitro.edutecarm.R;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterItemViewHolder;

/** Every value of one facet, with the chosen ones checked; a text typed over the list narrows which are listed. */
public class FilterableFacetAdapter extends RecyclerView.Adapter<SearchResultsFilterItemViewHolder> {

    public interface Listener {
        void onFacetClicked(SearchFilter filter, SearchFilterValue value);
    }

    private final SearchFilter filter;
    private final List<SearchFilterValue> selected;
    private final List<SearchFilterValue> shown = new ArrayList<>();
    private Listener listener;

    public FilterableFacetAdapter(SearchFilter filter, List<SearchFilterValue> selected) {
        this.filter = filter;
        // Kept by reference, not copied: taps add to and remove from this same list.
        this.selected = selected;
        shown.addAll(filter.getValues());
    }

    public void setOnFacetClickListener(Listener listener) {
        this.listener = listener;
    }

    /** Lists only the values whose name contains the text (all of them for an empty text). */
    public void filterFacets(String text) {
        // Case and surrounding spaces are ignored, so " Ro " becomes "ro" and matches a value
        // named "Romance"; null counts as empty and lists every value.
        String query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (SearchFilterValue value : filter.getValues()) {
            if (query.isEmpty() || value.getName().toLowerCase(Locale.ROOT).contains(query)) shown.add(value);
        }
        notifyDataSetChanged();
    }

    @Override
    public SearchResultsFilterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultsFilterItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_filter_value, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchResultsFilterItemViewHolder holder, int position) {
        SearchFilterValue value = shown.get(position);
        holder.bindLabel(value.getName());
        holder.bindValue(value.getCount());
        // The checked state depends on the equality of the values, as contains uses it.
        holder.setCheckedState(selected.contains(value));
        holder.itemView.setOnClickListener(v -> {
            if (selected.contains(value)) selected.remove(value); else selected.add(value);
            // The holder's position is read at tap time, not taken from the position argument,
            // because that argument can be out of date once rows have moved.
            notifyItemChanged(holder.getAdapterPosition());
            if (listener != null) listener.onFacetClicked(filter, value);
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }
}
