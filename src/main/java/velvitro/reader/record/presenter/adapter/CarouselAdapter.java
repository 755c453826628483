/*
 * Lays out records as cover tiles. setItems copies the records and redraws, and each bind fills a
 * reused row with the record's title, thumbnail and a format icon. Every row holder gets the same
 * RecordRowListener that was passed to the constructor.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.record.domain.model.RecordItem;
import es.velvitro.edutecarm.R;
import velvitro.reader.record.presenter.adapter.model.carousel.RecordRowViewHolder;

/** A horizontal strip of record covers; a tap opens the record. */
public class CarouselAdapter extends RecyclerView.Adapter<RecordRowViewHolder> {

    private final RecordRowListener listener;
    private final List<RecordItem> items = new ArrayList<>();

    public CarouselAdapter(RecordRowListener listener) {
        this.listener = listener;
    }

    public void setItems(List<RecordItem> records) {
        items.clear();
        items.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public RecordRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordRowViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record_carousel, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecordRowViewHolder holder, int position) {
        RecordItem record = items.get(position);
        // The record is stored as the row view's tag on every bind, so a reused row always carries
        // the record it currently shows to whatever reads the tag from the view.
        holder.itemView.setTag(record);
        holder.setTitle(record.getTitle());
        holder.setCoverUrl(record.getThumbnailUrl());
        holder.setIcon(record.getFormat());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
