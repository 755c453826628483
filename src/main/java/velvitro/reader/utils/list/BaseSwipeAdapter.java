/*
 * Adds sideways swiping to the pickable list of BaseAdapter. An ItemTouchHelper is created when
 * the adapter attaches to a RecyclerView and removed on detach. A swipe in either direction passes
 * the row's position to the subclass's setSelectedPosition and rebinds that row. The other public
 * methods forward the older handler names to BaseAdapter's click, long-click and paging methods.
 */
package velvitro.reader.utils.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import velvitro.reader.utils.list.holder.BaseViewHolder;
import velvitro.reader.utils.recycler.BaseAdapter;

/** A pickable list (BaseAdapter) whose rows can also be swiped sideways: the swiped row becomes the selected position. */
public abstract class BaseSwipeAdapter<VH extends BaseViewHolder> extends BaseAdapter<VH> {

    /**
     * Exists only while the adapter is attached; null otherwise.
     */
    private ItemTouchHelper touchHelper;

    public abstract void setSelectedPosition(int position);

    public abstract void onItemClicked(View view);

    @Override
    public void onItemClick(View view) {
        onItemClicked(view);
    }

    public void handleLongClick(View view, int titlePlural) {
        selectItem(view, titlePlural);
    }

    public void handleClick(View view, int titlePlural) {
        handleItemClick(view, titlePlural);
    }

    public void addItems(int position, List<?> items) {
        updateItems(position, items);
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // No drag directions (0); swipes are allowed to the left and to the right.
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // Dragging is off, so no move is ever accepted.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                // The holder may already be unbound when the swipe ends, and then there is no row
                // to select.
                if (position == RecyclerView.NO_POSITION) return;
                setSelectedPosition(position);
                // Rebinds the swiped row so it is drawn back in place; the item stays in the list.
                notifyItemChanged(position);
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Unhooks the helper's touch handling from the old RecyclerView before the reference is
        // dropped.
        if (touchHelper != null) touchHelper.attachToRecyclerView(null);
        touchHelper = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
