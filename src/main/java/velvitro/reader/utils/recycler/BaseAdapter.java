/*
 * Keeps a list of items for a RecyclerView and a set of picked items, plus a picking mode that a
 * long click turns on. While picking, clicks toggle rows and the row action views are hidden. An
 * indefinite Snackbar also shows the picked count with a delete action. Picking ends when the set
 * empties or the picks are deleted. Each bind reapplies the pick state through the BaseViewHolder
 * hooks, and the attached RecyclerView is kept so holders can be found and the list scrolled.
 */
package velvitro.reader.utils.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import es.velvitro.edutecarm.R;
import velvitro.reader.utils.list.holder.BaseViewHolder;

/**
 * A paged list whose rows can be picked: a long click starts picking, a bar counts the picked rows and deletes them
 * (onItemsDeleted); a click while not picking opens the row (onItemClick). The rows keep their item in the view's tag.
 */
public abstract class BaseAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Items in display order; subclasses read them through getmItemsList.
     */
    private final List<Object> mItemsList = new ArrayList<>();
    /**
     * A linked set, so picks keep the order they were made in and an item is picked at most once.
     */
    private final Set<Object> selectedItems = new LinkedHashSet<>();
    /**
     * Picking mode. It changes only in setPicking, which also clears the picks when turning it
     * off.
     */
    private boolean picking;
    private RecyclerView recyclerView;
    /**
     * The count bar, kept so its text can be updated instead of a new bar being shown each time.
     */
    private Snackbar bar;

    public abstract void onItemClick(View view);

    public abstract void onItemsDeleted(List<Object> deletedItems);

    // The picked rows, each time they change
    public void onItemsExported(List<Object> items) {
        // Called with a copy of the picks after each toggle; by default it passes them on to
        // onItemsLoaded.
        onItemsChanged(items);
    }

    public void onItemsChanged(List<Object> items) {
        onItemsLoaded(items);
    }

    public void onItemsLoaded(List<Object> items) {
        // hook: lists that only act on deletion ignore it
    }

    // The rows' action views: hidden while picking
    public void setCheckboxVisibility(int visibility) {
        setActionVisibility(visibility);
    }

    public void setActionVisibility(int visibility) {
        // hook: lists without row actions have nothing to hide
    }

    /**
     * Returns the live list, so changes made through it bypass the adapter's notifications.
     */
    public List<Object> getmItemsList() {
        return mItemsList;
    }

    public Object getItem(int position) {
        // Returns null for positions outside the list instead of throwing.
        return position >= 0 && position < mItemsList.size() ? mItemsList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mItemsList.size();
    }

    // A page of items from position on (the first page replaces the list)
    public void updateItems(int position, List<?> items) {
        // position is clamped to the list size, then everything from there on is replaced. With 20
        // items, position 20 appends, position 0 replaces the whole list and position 30 also
        // appends.
        int from = Math.max(0, Math.min(position, mItemsList.size()));
        mItemsList.subList(from, mItemsList.size()).clear();
        mItemsList.addAll(items);
        // Drops picks whose item is no longer in the list; items are compared by equals.
        selectedItems.retainAll(mItemsList);
        notifyDataSetChanged();
    }

    public void replaceItem(int index, Object item) {
        Object old = mItemsList.set(index, item);
        // The pick moves to the new item only if the old one was picked. Nothing is notified here,
        // so the row shows the new item at its next bind.
        if (selectedItems.remove(old)) selectedItems.add(item);
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null && position >= 0 && position < mItemsList.size()) {
            recyclerView.scrollToPosition(position);
        }
    }

    public void scrollTo(int position) {
        scrollToPosition(position);
    }

    // Long click: starts picking, or picks/unpicks the row
    public void selectItem(View view, int titlePlural) {
        Object item = view.getTag();
        // Rows without an item in their tag cannot be picked.
        if (item == null) return;
        if (!picking) setPicking(true);
        // remove returns true when the row was already picked, so negating it toggles the pick.
        boolean picked = !selectedItems.remove(item);
        if (picked) selectedItems.add(item);
        // The holder is updated directly for immediate feedback; holderOf returns null when the
        // adapter is detached.
        VH holder = holderOf(view);
        if (holder != null) {
            if (picked) holder.showSelectableMode();
            else holder.showSelectableDefault();
        }
        // A copy, so receivers can't change the picked set.
        onItemsExported(new ArrayList<>(selectedItems));
        // Unpicking the last row ends picking, which also dismisses the bar.
        if (selectedItems.isEmpty()) {
            setPicking(false);
            return;
        }
        // titlePlural is a plurals resource; the count is passed twice, once as the quantity and
        // once as the format argument.
        String title = view.getResources().getQuantityString(titlePlural, selectedItems.size(), selectedItems.size());
        // A new bar is made only when none is showing, for example after it was swiped away;
        // otherwise only its text changes.
        if (bar == null || !bar.isShown()) {
            bar = Snackbar.make(view.getRootView().findViewById(android.R.id.content), title, Snackbar.LENGTH_INDEFINITE);
            bar.setAction(R.string.LIST_DELETE_SELECTED, v -> deleteSelected());
            bar.show();
        } else {
            bar.setText(title);
        }
    }

    public void onLongClickItem(View view, int titlePlural) {
        selectItem(view, titlePlural);
    }

    // Click: picks/unpicks while picking, else opens the row
    public void handleItemClick(View view, int titlePlural) {
        if (picking) selectItem(view, titlePlural);
        else onItemClick(view);
    }

    public void onClickItem(View view, int titlePlural) {
        handleItemClick(view, titlePlural);
    }

    private void deleteSelected() {
        // Copied before setPicking(false) clears the set, so onItemsDeleted still gets the picks.
        List<Object> items = new ArrayList<>(selectedItems);
        setPicking(false);
        onItemsDeleted(items);
    }

    private void setPicking(boolean on) {
        picking = on;
        if (!on) {
            selectedItems.clear();
            if (bar != null) bar.dismiss();
        }
        // Action views are hidden while picking and shown again when it ends.
        setCheckboxVisibility(on ? View.GONE : View.VISIBLE);
        // Rebinds every row so onBindViewHolder applies the new mode.
        notifyDataSetChanged();
    }

    private VH holderOf(View view) {
        if (recyclerView == null) return null;
        @SuppressWarnings("unchecked") VH holder = (VH) recyclerView.findContainingViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // The default payload version calls the two-argument onBindViewHolder, so the subclass's
        // binding runs first and the pick state set below overrides it.
        super.onBindViewHolder(holder, position, payloads);
        if (!picking) holder.hideSelectable();
        else if (selectedItems.contains(getItem(position))) holder.showSelectableMode();
        else holder.showSelectable();
        holder.onItemPosition(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for holderOf and scrollToPosition; after detach it is null and both do nothing.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
