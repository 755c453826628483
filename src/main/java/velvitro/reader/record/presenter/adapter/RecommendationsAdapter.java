/*
 * Shows each subject string as a chip. setItems copies the subjects and redraws, and every chip
 * holder receives the FacetSearchListener passed to the constructor.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.edutecarm.R;
import velvitro.reader.record.presenter.adapter.model.SubjectRecordRowViewHolder;

/** The record's subjects as chips; each opens a subject search. */
public class RecommendationsAdapter extends RecyclerView.Adapter<SubjectRecordRowViewHolder> {

    private final FacetSearchListener listener;
    private final List<String> items = new ArrayList<>();

    public RecommendationsAdapter(FacetSearchListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> subjects) {
        items.clear();
        // A null list makes addAll throw NullPointerException, while an empty one clears the
        // chips.
        items.addAll(subjects);
        notifyDataSetChanged();
    }

    @Override
    public SubjectRecordRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubjectRecordRowViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record_subject, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(SubjectRecordRowViewHolder holder, int position) {
        // The subject is stored as the row's tag on each bind as well as shown, so code holding
        // only the reused view can still tell which subject that view currently shows.
        holder.itemView.setTag(items.get(position));
        holder.setSubjectText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
