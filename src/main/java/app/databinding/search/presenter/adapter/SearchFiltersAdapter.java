/*
 * Lists the facets of a search, one row per SearchFilter, and hands each row its facet, the subset
 * of the shared selected values that belong to it, and the format facet id. The selected list is
 * the caller's own list, and this adapter reads it and can empty it. The filter list is a private
 * copy replaced whole by setFilters.
 */
package app.databinding.search.presenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.search.model.filter.SearchFilter;
import app.databinding.search.model.filter.SearchFilterValue;
import es.velvitro.edutecarm.R;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterViewHolder;

/** The facets of a search, each with its values to narrow the results by. */
public class SearchFiltersAdapter extends RecyclerView.Adapter<SearchResultsFilterViewHolder> {

    /**
     * Fired for one value's row tap; FilterValuesAdapter calls it before redrawing the row.
     */
    public interface OnValueClickListener {
        void onValueClicked(SearchFilterValue item);
    }

    public interface OnFilterListener {
        /** A value was (un)chosen; true when the filter was applied at once. */
        boolean onValueSelected(SearchFilter filter, SearchFilterValue value, int position);

        void onShowAll(SearchFilter filter, FilterValuesAdapter adapter, int position);
    }

    private final OnFilterListener listener;
    /**
     * Own copy, so the caller's list can change without affecting rows until setFilters is called
     * again.
     */
    private final List<SearchFilter> filters = new ArrayList<>();
    /**
     * The caller's list, not a copy: clearSelectedFilters empties it for every holder of that
     * reference.
     */
    private final List<SearchFilterValue> selected;
    private final String formatType;

    public SearchFiltersAdapter(OnFilterListener listener, List<SearchFilterValue> selected, String formatType) {
        this.listener = listener;
        this.selected = selected;
        this.formatType = formatType;
    }

    public void setFilters(List<SearchFilter> items) {
        // Clears before adding so the new items replace the old ones instead of being appended to
        // them.
        filters.clear();
        filters.addAll(items);
        notifyDataSetChanged();
    }

    public boolean hasSelectedFilters() {
        return !selected.isEmpty();
    }

    public void clearSelectedFilters() {
        selected.clear();
        // Every facet rebinds, so each row's chosen subset is rebuilt as empty.
        notifyDataSetChanged();
    }

    @Override
    public SearchResultsFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultsFilterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_filter, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(SearchResultsFilterViewHolder holder, int position) {
        SearchFilter filter = filters.get(position);
        List<SearchFilterValue> chosen = new ArrayList<>();
        // Keeps the facet's own value order. For example, with values A, B and C where C then A
        // were picked, the chosen list is A, C.
        for (SearchFilterValue value : filter.getValues()) if (selected.contains(value)) chosen.add(value);
        holder.setData(filter, chosen, formatType, false);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }
}
