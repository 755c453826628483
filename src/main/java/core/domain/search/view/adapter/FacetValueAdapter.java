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

/** The values of one facet with their record counts; a tap on one hands it to the listener. */
public class FacetValueAdapter extends RecyclerView.Adapter<FacetValueAdapter.ValueHolder> {

    public interface Listener {
        void onFacetValueClicked(SearchFilterValue value);
    }

    private final List<SearchFilterValue> values = new ArrayList<>();
    private final Listener listener;

    public FacetValueAdapter(List<SearchFilterValue> values, Listener listener) {
        this.values.addAll(values);
        this.listener = listener;
    }

    static class ValueHolder extends RecyclerView.ViewHolder {
        final TextView label;

        ValueHolder(View view) {
            super(view);
            label = view.findViewById(R.id.facet_label);
        }
    }

    @Override
    public ValueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_facet, parent, false));
    }

    @Override
    public void onBindViewHolder(ValueHolder holder, int position) {
        SearchFilterValue value = values.get(position);
        holder.label.setText(value.getName() + " (" + value.getCount() + ")");
        holder.itemView.setOnClickListener(v -> listener.onFacetValueClicked(value));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }
}
