/*
 * Shows one row per facet with the names of its picked values, and keeps the picked values of all
 * facets in one insertion-ordered set. A tap on a row gives the listener a FacetValueAdapter built
 * over that facet's values and this same set, so ticks made there change this adapter's selection
 * directly. getSelectedFacets turns the set into the query text.
 */
package core.domain.search.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.databinding.search.model.filter.SearchFilter;
import app.databinding.search.model.filter.SearchFilterValue;

/** The facets of a search (format, language...); each row names the values picked in it and opens them. */
public class FacetAdapter extends RecyclerView.Adapter<FacetAdapter.Holder> {

    public interface Listener {
        void onFacetClick(String title, FacetValueAdapter values);
    }

    private final List<SearchFilter> facets = new ArrayList<>();
    /**
     * Insertion order is kept, so getSelectedFacets lists values in the order they were picked; an
     * equal value is stored only once.
     */
    private final Set<SearchFilterValue> selected = new LinkedHashSet<>();
    private Listener listener;

    public void setOnItemClickListener(Listener listener) {
        this.listener = listener;
    }

    public void setFacets(List<SearchFilter> facets) {
        this.facets.clear();
        this.facets.addAll(facets);
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, not a copy; a caller that changes it must refresh this adapter itself.
     */
    public Set<SearchFilterValue> getSelected() {
        return selected;
    }

    public void select(SearchFilterValue value) {
        selected.add(value);
        notifyDataSetChanged();
    }

    public boolean hasSelectedFilters() {
        return !selected.isEmpty();
    }

    public void clearSelectedFilters() {
        selected.clear();
        notifyDataSetChanged();
    }

    /** The picked values as the server's facets parameter ("format:EPUB;language:en"). */
    public String getSelectedFacets() {
        // Joins the picked ids with ';' in pick order; an empty selection gives an empty string.
        // Example: ids a and then b give "a;b".
        StringBuilder out = new StringBuilder();
        for (SearchFilterValue value : selected) {
            if (out.length() > 0) out.append(';');
            out.append(value.getId());
        }
        return out.toString();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SearchFilter facet = facets.get(position);
        // Only this facet's picked values are listed, comma-separated, in the facet's own order.
        StringBuilder picked = new StringBuilder();
        for (SearchFilterValue value : facet.getValues()) {
            if (selected.contains(value)) picked.append(picked.length() > 0 ? ", " : "").append(value.getName());
        }
        holder.title.setText(facet.getName());
        holder.values.setText(picked);
        holder.itemView.setOnClickListener(v -> {
            // Each tap builds a new value adapter that shares the selected set; its changes show
            // in this row after the next notify.
            if (listener != null) listener.onFacetClick(facet.getName(), new FacetValueAdapter(facet.getValues(), selected));
        });
    }

    @Override
    public int getItemCount() {
        return facets.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView values;

        Holder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            values = view.findViewById(android.R.id.text2);
        }
    }
}
