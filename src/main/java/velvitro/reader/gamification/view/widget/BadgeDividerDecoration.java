/*
 * Draws a horizontal line below each list row except the last, using the line_divider_badge
 * drawable loaded in the constructor. Each line is inset 27 pixels from both sides of the
 * RecyclerView.
 */
package velvitro.reader.gamification.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.AppUtils;

public class BadgeDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The one drawable is reused for every divider, so onDraw resets its bounds before each draw.
     */
    private Drawable divider;

    public BadgeDividerDecoration(Context context) {

        divider         = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.line_divider_badge);
        Drawable mDividerBottom = new InsetDrawable(divider, (int) AppUtils.dpToPixels(16), 0, (int) AppUtils.dpToPixels(16), 0);

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(mDividerBottom);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        int left        = 27;
        int dividerBottom = parent.getWidth() - 27;

        // The loop bound is the adapter's item count, not the number of attached children, so
        // getChildAt returns null past the rows on screen and those are skipped below. The adapter
        // must be set before drawing.
        int childCount = parent.getAdapter().getItemCount();

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            if (i != childCount -1 && child != null) {

                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The line starts just below the row's bottom margin and is as tall as the
                // drawable's intrinsic height. For example, a child bottom of 300 with a margin of
                // 8 and a 2-pixel drawable spans 308 to 310.
                int dividerTop = child.getBottom() + params.bottomMargin;
                int dividerBottomWithOffset = dividerTop + divider.getIntrinsicHeight();

                divider.setBounds(left, dividerTop, dividerBottom, dividerBottomWithOffset);
                divider.draw(canvas);
            }
        }
    }
}
