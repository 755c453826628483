/*
 * Hosts a vertical list of a physical record's descendants. The adapter is built together with the
 * fragment, so setDescendants can be called before or after the view exists. Each onCreateView
 * attaches that same adapter to the new list, and a tapped row's record id goes up to the parent
 * fragment.
 */
package velvitro.reader.record.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import es.velvitro.edutecarm.R;
import velvitro.reader.record.model.network.response.PhysicalData;
import velvitro.reader.record.presenter.adapter.PhysicalCallback;
import velvitro.reader.record.presenter.adapter.PhysicalDescendientsRecyclerAdapter;

/** The records that belong to a physical record; a tap opens one. */
public class PhysicalDescendientFragment extends Fragment implements PhysicalCallback {

    /**
     * Passing this fragment as the callback routes row taps to onPhysicalItemSelected below.
     */
    private final PhysicalDescendientsRecyclerAdapter adapter = new PhysicalDescendientsRecyclerAdapter(this);

    public static PhysicalDescendientFragment newInstance() {
        return new PhysicalDescendientFragment();
    }

    public void setDescendants(List<PhysicalData.Descendant> descendants) {
        adapter.setItems(descendants);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_physical_list, container, false);
        RecyclerView list = view.findViewById(R.id.rvPhysical);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onPhysicalItemSelected(String recordId) {
        // Only a RecordScreenView parent can open the record; under any other parent, or with no
        // parent, the tap does nothing.
        if (getParentFragment() instanceof RecordScreenView) {
            ((RecordScreenView) getParentFragment()).openRecord(recordId);
        }
    }
}
