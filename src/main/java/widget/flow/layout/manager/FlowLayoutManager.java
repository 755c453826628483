/*
 * Arranges a RecyclerView's items in rows across the available width, starting a new row when the
 * next item would overflow, and scrolls the result vertically. onLayoutChildren measures and
 * places every item in one pass, hands each finished row to layoutRow for horizontal placement,
 * and records the content height. scrollVerticallyBy moves the children within the range that
 * height allows. scrollOffset is shared with the layout pass, so a relayout keeps the scroll
 * position.
 */
package widget.flow.layout.manager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lays the items out in rows like words in a paragraph, wrapping to a new row when one is full; scrolls vertically. */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    public static final int LEFT_TO_RIGHT = 0;
    public static final int RIGHT_TO_LEFT = 1;
    public static final int WRAP = 0;
    public static final int NO_WRAP = 1;
    public static final int ALIGN_START = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_END = 2;

    private int direction = LEFT_TO_RIGHT;
    private int wrapMode = WRAP;
    private int alignment = ALIGN_START;
    /**
     * Pixels scrolled, kept between 0 and contentHeight minus the view height.
     */
    private int scrollOffset;
    private int contentHeight;

    public FlowLayoutManager(Context context) {
    }

    public void setDirection(int direction) {
        this.direction = direction;
        requestLayout();
    }

    public void setWrapMode(int wrapMode) {
        this.wrapMode = wrapMode;
        requestLayout();
    }

    protected void setRowAlignment(int alignment) {
        this.alignment = alignment;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int rowStart = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int count = state.getItemCount();
        // Indexed by adapter position, so a row is the slice from rowStart up to the current item.
        View[] row = new View[count];
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            // A row breaks only after it already holds an item, so an item wider than the space
            // still gets a row of its own. Example: width 300 and items 120, 120, 100 give rows of
            // 120+120 and then 100.
            if (wrapMode == WRAP && rowWidth > 0 && rowWidth + w > width) {
                layoutRow(row, rowStart, i, top, rowWidth, width);
                top += rowHeight;
                rowStart = i;
                rowWidth = 0;
                rowHeight = 0;
            }
            row[i] = child;
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // Places the last row; with no items the range is empty and nothing is laid out.
        layoutRow(row, rowStart, count, top, rowWidth, width);
        contentHeight = top + rowHeight + getPaddingBottom();
        // Clamps the kept offset to the new content. Content 900 high in a 600 view allows at most
        // 300, and shorter content gives 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    private void layoutRow(View[] row, int from, int to, int top, int rowWidth, int width) {
        int free = Math.max(0, width - rowWidth);
        // With width 300 and a row 240 wide, centre alignment starts at 30 and end at 60. A row
        // wider than the space has no free space and starts at the edge.
        int x = alignment == ALIGN_CENTER ? free / 2 : alignment == ALIGN_END ? free : 0;
        for (int i = from; i < to; i++) {
            View child = row[i];
            int w = getDecoratedMeasuredWidth(child);
            // Right to left mirrors the position, so x is measured inward from the right padding
            // edge.
            int left = direction == RIGHT_TO_LEFT ? getPaddingLeft() + width - x - w : getPaddingLeft() + x;
            layoutDecoratedWithMargins(child, left, top, left + w, top + getDecoratedMeasuredHeight(child));
            x += w;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        // Consumes only what fits. At offset 250 with a maximum of 300, dy 100 moves 50 and dy
        // -400 moves -250.
        int consumed = Math.max(-scrollOffset, Math.min(dy, max - scrollOffset));
        scrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
