/*
 * Hosts a vertical list of a physical serial's fascicles with their loan status. The adapter
 * exists from construction, so setFascicles works before the view is created, and each
 * onCreateView attaches it to the new list. A tap asks the parent RecordScreenView to show the
 * issue dates of the record it currently holds.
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
import velvitro.reader.record.presenter.adapter.PhysicalFascicleRecyclerAdapter;

/** The fascicles of a physical serial; picking one opens the serial's issue dates to borrow or hold it. */
public class PhysicalFascicleFragment extends Fragment implements PhysicalCallback {

    private final PhysicalFascicleRecyclerAdapter adapter = new PhysicalFascicleRecyclerAdapter(this);

    public static PhysicalFascicleFragment newInstance() {
        return new PhysicalFascicleFragment();
    }

    public void setFascicles(List<PhysicalData.Fascicle> fascicles) {
        adapter.setItems(fascicles);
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
    public void onPhysicalItemSelected(String fascicleId) {
        // Nothing happens unless the parent fragment is a RecordScreenView. The dates come from
        // the screen's own record, which getRecord fetches at tap time.
        if (getParentFragment() instanceof RecordScreenView) {
            RecordScreenView screen = (RecordScreenView) getParentFragment();
            screen.showIssueDates(screen.getRecord());
        }
    }
}
