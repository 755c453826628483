/*
 * Lists one facet's values as check rows and toggles them in a selected set that is shared with
 * the creator rather than copied. The full list and the shown list both start as copies of the
 * input, and filterFacets rebuilds the shown list from the full one. A tap toggles the value,
 * redraws that row's tick and then tells the listener.
 */
package core.domain.search.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.databinding.search.model.filter.SearchFilterValue;

/** The values of one facet, each ticked when picked; the list can be narrowed by a text. */
public class FacetValueAdapter extends RecyclerView.Adapter<FacetValueAdapter.Holder> {

    public interface Listener {
        void onFacetValueClick(SearchFilterValue value);
    }

    private final List<SearchFilterValue> values;
    private final List<SearchFilterValue> shown;
    private final Set<SearchFilterValue> selected;
    private Listener listener;

    /**
     * The value list is copied, but the selected set is kept by reference, so picks reach the
     * caller.
     */
    public FacetValueAdapter(List<SearchFilterValue> values, Set<SearchFilterValue> selected) {
        this.values = new ArrayList<>(values);
        this.shown = new ArrayList<>(values);
        this.selected = selected;
    }

    public void setOnFacetClickListener(Listener listener) {
        this.listener = listener;
    }

    public void filterFacets(String text) {
        // Case-insensitive substring match in the root locale after trimming; a blank text shows
        // every value. Example: " EN " keeps "English" and "Slovenian".
        String wanted = text.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (SearchFilterValue value : values) {
            if (value.getName().toLowerCase(Locale.ROOT).contains(wanted)) shown.add(value);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder((CheckedTextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SearchFilterValue value = shown.get(position);
        // The count is shown in brackets only when it is above zero.
        holder.text.setText(value.getCount() > 0 ? value.getName() + " (" + value.getCount() + ")" : value.getName());
        holder.text.setChecked(selected.contains(value));
        holder.text.setOnClickListener(v -> {
            // remove returns false when the value was not picked, and the value is then added, so
            // one step toggles it.
            if (!selected.remove(value)) selected.add(value);
            holder.text.setChecked(selected.contains(value));
            if (listener != null) listener.onFacetValueClick(value);
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        Holder(CheckedTextView view) {
            super(view);
            text = view;
        }
    }
}
