/*
 * Lists at most three copies of a record in a vertical layout. setItems rebuilds the rows, fills
 * each through the static bind and gives it a click that passes the item's id to the RecordView;
 * bind is static so any PhysicalRowViewHolder can be filled the same way.
 */
package velvitro.reader.record.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import app.catalog.types.HoldStatus;
import app.catalog.types.LoanStatus;
import es.velvitro.edutecarm.R;
import velvitro.reader.record.model.network.response.PhysicalData;
import velvitro.reader.record.presenter.adapter.model.PhysicalRowViewHolder;
import velvitro.reader.record.view.RecordView;

/** The first physical copies of a record (a row per library) on the record screen; a tap opens the copy's details. */
public class PhysicalFrameView extends LinearLayout {

    private static final int SHOWN = 3;

    public PhysicalFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItems(List<PhysicalData.Item> items, RecordView parent) {
        removeAllViews();
        // Math.min keeps the loop inside the list: five items build rows 0 to 2, two items only
        // rows 0 and 1, and an empty list leaves the frame empty after removeAllViews.
        for (int i = 0; i < Math.min(SHOWN, items.size()); i++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_physical_row, this, false);
            bind(new PhysicalRowViewHolder(row), items.get(i));
            String id = items.get(i).getId();
            row.setOnClickListener(v -> parent.openPhysicalItem(id));
            addView(row);
        }
    }

    /** Shows a library's copies of the record in a row. */
    public static void bind(PhysicalRowViewHolder holder, PhysicalData.Item item) {
        holder.setLibraryName(item.getLibraryName());
        String status = holder.itemView.getContext().getString(LoanStatus.parse(item.getLoanStatus()).getLabelResId());
        // An empty location shows the status alone; otherwise the status and location are joined
        // with a middle dot.
        holder.setAvailableText(item.getLocation().isEmpty() ? status : status + " · " + item.getLocation());
        holder.setStatus(HoldStatus.parse(item.getHoldStatus()));
    }
}
