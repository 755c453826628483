/*
 * Binds each FacetTag to a detail row that shows its title and value. setItems copies the tags and
 * redraws, and the listener is handed to every row holder so that tapped values can start a facet
 * search.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import es.velvitro.edutecarm.R;
import velvitro.reader.record.model.network.response.FacetTag;
import velvitro.reader.record.presenter.adapter.model.DetailsRecordRowViewHolder;

/** Title/value rows of a record's metadata or copy status; searchable values open a facet search. */
public class InfoAdapter extends RecyclerView.Adapter<DetailsRecordRowViewHolder> {

    private final FacetSearchListener listener;
    private final List<FacetTag> items = new ArrayList<>();

    public InfoAdapter(FacetSearchListener listener) {
        this.listener = listener;
    }

    public void setItems(List<FacetTag> tags) {
        items.clear();
        items.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public DetailsRecordRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailsRecordRowViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record_detail, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(DetailsRecordRowViewHolder holder, int position) {
        FacetTag tag = items.get(position);
        // The tag is reset on every bind, so a reused row never points at the tag of an earlier
        // position.
        holder.itemView.setTag(tag);
        holder.setTitle(tag.getTitle());
        // Facet tags pass their one value as a single-element list together with the facet field.
        // Other tags show their plain value and get a link only when the tag says it is
        // searchable.
        if (tag.isFacet()) {
            holder.setFacetDescription(Collections.singletonList(tag.getFacetValue()), tag.getFacetField());
        } else {
            holder.setDescription(tag.getValue());
            holder.setLinkEnabled(tag.isSearchable());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
