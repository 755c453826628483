/*
 * Shows each fascicle of a physical serial using the same row layout and Holder as the descendants
 * list. The first line joins the title and the formatted issue date, and the second shows a loan
 * status label. setItems copies the list and redraws, and a tap sends the fascicle's id to the
 * PhysicalCallback.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.catalog.types.LoanStatus;
import es.velvitro.edutecarm.R;
import velvitro.reader.record.model.network.response.PhysicalData;
import velvitro.reader.utils.AppUtils;

/** The fascicles (issues) of a physical serial with their loan status; a tap picks one. */
public class PhysicalFascicleRecyclerAdapter extends RecyclerView.Adapter<PhysicalDescendientsRecyclerAdapter.Holder> {

    private final PhysicalCallback listener;
    private final List<PhysicalData.Fascicle> items = new ArrayList<>();

    public PhysicalFascicleRecyclerAdapter(PhysicalCallback listener) {
        this.listener = listener;
    }

    public void setItems(List<PhysicalData.Fascicle> fascicles) {
        items.clear();
        items.addAll(fascicles);
        notifyDataSetChanged();
    }

    @Override
    public PhysicalDescendientsRecyclerAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhysicalDescendientsRecyclerAdapter.Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_physical_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(PhysicalDescendientsRecyclerAdapter.Holder holder, int position) {
        PhysicalData.Fascicle fascicle = items.get(position);
        // For a fascicle titled T, the line reads "T · " followed by the issue date as AppUtils
        // formats it.
        holder.title.setText(fascicle.getTitle() + " · " + AppUtils.formatRelativeDate(fascicle.getIssueDate()));
        // The raw loan status is parsed into LoanStatus, and its label resource id goes to
        // setText(int), which resolves it to the string resource.
        holder.detail.setText(LoanStatus.parse(fascicle.getLoanStatus()).getLabelResId());
        holder.itemView.setOnClickListener(v -> listener.onPhysicalItemSelected(fascicle.getId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
