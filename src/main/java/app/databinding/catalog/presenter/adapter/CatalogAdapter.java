/*
 * Shows each catalog section as a row with a title, a "see all" link and a horizontal record
 * carousel. Each row holder creates its own carousel adapter once and gives it the section's
 * records on every bind. One SectionListener serves both levels: "see all" taps call
 * onSectionSelected, and record taps in any carousel reach the same listener through its
 * RecordRowListener part.
 */
package app.databinding.catalog.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.catalog.model.data.CatalogItem;
import es.velvitro.edutecarm.R;
import velvitro.reader.record.presenter.adapter.CarouselAdapter;
import velvitro.reader.record.presenter.adapter.RecordRowListener;
import velvitro.reader.utils.recycler.CarouselLayoutManager;

/** The sections of the catalog front page: a title with "see all" over a carousel of records. */
public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.SectionHolder> {

    /**
     * Extends RecordRowListener so the presenter can also serve as every carousel's listener.
     */
    public interface SectionListener extends RecordRowListener {
        void onSectionSelected(CatalogItem section);
    }

    private final SectionListener listener;
    private final List<CatalogItem> sections = new ArrayList<>();

    public CatalogAdapter(SectionListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the items but sends no change notification, so rows on screen are rebound only when a
     * notify call is made elsewhere.
     */
    public void setItems(List<CatalogItem> items) {
        sections.clear();
        sections.addAll(items);
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog_section, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(SectionHolder holder, int position) {
        CatalogItem section = sections.get(position);
        holder.title.setText(section.getTitle());
        // Captures the section bound now; rebinding a recycled holder replaces the listener.
        holder.seeAll.setOnClickListener(v -> listener.onSectionSelected(section));
        // The holder's carousel adapter is reused and only given new records.
        holder.carousel.setItems(section.getRecords());
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View seeAll;
        final CarouselAdapter carousel;

        SectionHolder(View view, RecordRowListener listener) {
            super(view);
            title = view.findViewById(R.id.txtTitle);
            seeAll = view.findViewById(R.id.txtSeeAll);
            // Created once for each holder, not on each bind.
            carousel = new CarouselAdapter(listener);
            RecyclerView records = view.findViewById(R.id.rvCarousel);
            // Scrolls horizontally and is not reversed.
            records.setLayoutManager(new CarouselLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            records.setAdapter(carousel);
        }
    }
}
