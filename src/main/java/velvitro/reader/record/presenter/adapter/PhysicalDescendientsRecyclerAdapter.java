/*
 * Shows each descendant of a physical record as a title row with an empty second line. setItems
 * copies the list and redraws. A tap sends the descendant's record id to the PhysicalCallback
 * given at construction. Its Holder is also used by PhysicalFascicleRecyclerAdapter.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.edutecarm.R;
import velvitro.reader.record.model.network.response.PhysicalData;

/** The records that belong to a physical record (volumes, articles); a tap opens one. */
public class PhysicalDescendientsRecyclerAdapter extends RecyclerView.Adapter<PhysicalDescendientsRecyclerAdapter.Holder> {

    private final PhysicalCallback listener;
    private final List<PhysicalData.Descendant> items = new ArrayList<>();

    public PhysicalDescendientsRecyclerAdapter(PhysicalCallback listener) {
        this.listener = listener;
    }

    public void setItems(List<PhysicalData.Descendant> descendants) {
        items.clear();
        items.addAll(descendants);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_physical_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PhysicalData.Descendant descendant = items.get(position);
        holder.title.setText(descendant.getTitle());
        // The second line is always set empty here, whereas the fascicle adapter fills the same
        // field with a loan status.
        holder.detail.setText("");
        holder.itemView.setOnClickListener(v -> listener.onPhysicalItemSelected(descendant.getRecordId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Needs a layout with txtTitle and txtDescription. If either id is missing, findViewById gives
     * null and the first bind throws.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;

        Holder(android.view.View view) {
            super(view);
            title = view.findViewById(R.id.txtTitle);
            detail = view.findViewById(R.id.txtDescription);
        }
    }
}
