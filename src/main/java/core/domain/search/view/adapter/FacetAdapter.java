package core.domain.search.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.search.model.filter.SearchFilterValue;

import es.velvitro.edutecarm.R;

/** The facet values applied to a search, as chips; a tap on one hands it to the listener (to take it off). */
public class FacetAdapter extends RecyclerView.Adapter<FacetAdapter.FacetHolder> {

    public interface Listener {
        void onFacetClicked(SearchFilterValue value);
    }

    private final List<SearchFilterValue> facets = new ArrayList<>();
    private Listener listener;

    public void setFacets(List<SearchFilterValue> values) {
        facets.clear();
        facets.addAll(values);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(Listener listener) {
        this.listener = listener;
    }

    static class FacetHolder extends RecyclerView.ViewHolder {
        final TextView label;

        FacetHolder(View view) {
            super(view);
            label = view.findViewById(R.id.facet_label);
        }
    }

    @Override
    public FacetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FacetHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_facet, parent, false));
    }

    @Override
    public void onBindViewHolder(FacetHolder holder, int position) {
        SearchFilterValue value = facets.get(position);
        holder.label.setText(value.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onFacetClicked(value);
        });
    }

    @Override
    public int getItemCount() {
        return facets.size();
    }
}
