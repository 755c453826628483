/*
 * Lists a record's physical copies through an adapter built inside onCreateView that reads the
 * fragment's own items list directly. setItems replaces that list and remembers the RecordView to
 * call. It may run before the view exists, and the adapter then reads the updated list when it is
 * created. A tap on a row asks that RecordView to open the tapped copy by its id.
 */
package velvitro.reader.record.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.edutecarm.R;
import velvitro.reader.record.model.network.response.PhysicalData;
import velvitro.reader.record.presenter.adapter.model.PhysicalRowViewHolder;
import velvitro.reader.record.view.widget.PhysicalFrameView;

/** All the physical copies of a record, a row per library; a tap opens the copy's details. */
public class PhysicalFragment extends Fragment {

    private final List<PhysicalData.Item> items = new ArrayList<>();
    /**
     * Null until setItems runs, and taps before then are ignored.
     */
    private RecordView parent;
    private RecyclerView list;

    public static PhysicalFragment newInstance() {
        return new PhysicalFragment();
    }

    public void setItems(List<PhysicalData.Item> physicalItems, RecordView parent) {
        this.parent = parent;
        items.clear();
        if (physicalItems != null) items.addAll(physicalItems);
        // Before onCreateView there is no list to notify, and the adapter made there will read the
        // updated items anyway.
        if (list != null && list.getAdapter() != null) list.getAdapter().notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_physical_list, container, false);
        list = view.findViewById(R.id.rvPhysical);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<PhysicalRowViewHolder>() {
            @Override
            public PhysicalRowViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
                return new PhysicalRowViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.item_physical_row, group, false));
            }

            @Override
            public void onBindViewHolder(PhysicalRowViewHolder holder, int position) {
                PhysicalData.Item item = items.get(position);
                PhysicalFrameView.bind(holder, item);
                holder.itemView.setOnClickListener(v -> {
                    // The parent is read at tap time, so a later setItems with another RecordView
                    // also applies to rows already bound.
                    if (parent != null) parent.openPhysicalItem(item.getId());
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return view;
    }
}
