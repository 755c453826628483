/*
 * Offsets grid cells so that neighbouring columns share each gap and every row after the first
 * gets a top gap, with no margin at the outer edges. Columns are counted from the adapter
 * position, one cell per item.
 */
package velvitro.reader.utils.widgets.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Gaps only between the cells of a grid of {@code spanCount} columns, none at its edges. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // With spacing 12 and 3 columns, left and right come to 0 and 8, 4 and 4, then 8 and 0, so
        // each inner gap is 12 and each cell gives up 8.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.top = position >= spanCount ? spacing : 0;
    }
}
