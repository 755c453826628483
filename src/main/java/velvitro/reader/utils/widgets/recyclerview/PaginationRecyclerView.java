/*
 * Watches forward scrolling and, once the last visible item is within SITUATION_BAR of the end,
 * asks the adapter for more by calling onItemMoved on the first of three identical callback
 * interfaces it implements. requestedFrom remembers the item count last requested, so each count
 * triggers one request, and setting a new adapter clears it.
 */
package velvitro.reader.utils.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks its adapter for the next page: when the user scrolls near the end, an adapter that
 * is one of the listeners below gets {@code onItemMoved(visibleItemCount, itemCount)}, i.e. how many
 * items are visible and the offset from which to load.
 */
public class PaginationRecyclerView extends RecyclerView {

    public static final int PAGE_SIZE = 20;
    public static final int SEARCH_PAGE_SIZE = 10;
    public static final int DEFAULT_PAGE_SIZE = 25;
    /**
     * How close to the end, in items, the last visible one must come before the next page is
     * requested.
     */
    public static final int SITUATION_BAR = 5;

    /** Receives the next-page requests. */
    public interface Listener {
        void onItemMoved(int fromPosition, int toPosition);
    }

    public interface OnItemMovedListener {
        void onItemMoved(int fromPosition, int toPosition);
    }

    public interface OnItemMoveListener {
        void onItemMoved(int fromPosition, int toPosition);
    }

    private int requestedFrom = -1;

    public PaginationRecyclerView(Context context) {
        this(context, null);
    }

    public PaginationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only forward scrolls count; scrolling back toward the start never requests.
                if (dy > 0 || dx > 0) {
                    requestNextPage();
                }
            }
        });
    }

    private void requestNextPage() {
        Adapter<?> adapter = getAdapter();
        // GridLayoutManager extends LinearLayoutManager, so grids qualify; other layout managers
        // never request.
        if (!(getLayoutManager() instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int itemCount = adapter.getItemCount();
        int visible = manager.getChildCount();
        int last = manager.findLastVisibleItemPosition();
        // With 20 items, reaching position 15 requests, because 15 is not below 20 - 5. Later
        // scrolls skip until the count grows, say to 40, which then fires from position 35.
        if (itemCount == 0 || last < itemCount - SITUATION_BAR || requestedFrom == itemCount) {
            return;
        }
        requestedFrom = itemCount;
        // The first interface matched, in this order, gets the call; an adapter that implements
        // none still has its count marked as requested.
        if (adapter instanceof Listener) {
            ((Listener) adapter).onItemMoved(visible, itemCount);
        } else if (adapter instanceof OnItemMovedListener) {
            ((OnItemMovedListener) adapter).onItemMoved(visible, itemCount);
        } else if (adapter instanceof OnItemMoveListener) {
            ((OnItemMoveListener) adapter).onItemMoved(visible, itemCount);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Cleared so that a new adapter can request even when its count equals the old one's last
        // request.
        requestedFrom = -1;
        super.setAdapter(adapter);
    }
}
