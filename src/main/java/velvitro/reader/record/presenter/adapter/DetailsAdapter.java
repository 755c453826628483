/*
 * Shows one row per section, each row holding a titled carousel of related records. Sections
 * arrive one at a time through addSection, which uses the title as the key. A later section with
 * an existing title replaces the earlier one in place, so rows keep the order in which their
 * titles were first seen.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.record.repository.model.RelatedRecordsSection;
import es.velvitro.edutecarm.R;
import velvitro.reader.record.presenter.adapter.model.carousel.TypeCarouselRowViewHolder;

/** The carousels of records related to the one shown, one titled section each. */
public class DetailsAdapter extends RecyclerView.Adapter<TypeCarouselRowViewHolder> {

    private final RecordRowListener listener;
    private final List<RelatedRecordsSection> sections = new ArrayList<>();

    public DetailsAdapter(RecordRowListener listener) {
        this.listener = listener;
    }

    /** Adds a section, or replaces the one with the same title. */
    public void addSection(RelatedRecordsSection section) {
        // The search is linear and compares titles with equals, so each stored section needs a
        // non-null title. With sections A and B, adding a new B redraws row 1 only; adding C
        // appends it as row 2.
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getTitle().equals(section.getTitle())) {
                sections.set(i, section);
                notifyItemChanged(i);
                return;
            }
        }
        sections.add(section);
        notifyItemInserted(sections.size() - 1);
    }

    @Override
    public TypeCarouselRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeCarouselRowViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record_carousel_section, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(TypeCarouselRowViewHolder holder, int position) {
        holder.setTitle(sections.get(position).getTitle());
        holder.setRecords(sections.get(position).getRecords());
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }
}
