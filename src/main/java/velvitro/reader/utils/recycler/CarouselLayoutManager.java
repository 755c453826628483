/*
 * A vertical or horizontal linear layout that recycles every child instead of crashing when a
 * layout pass fails with an index error. Predictive item animations are switched off.
 */
package velvitro.reader.utils.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The app's list and carousel layout: a LinearLayoutManager that survives adapters changed during a layout pass. */
public class CarouselLayoutManager extends LinearLayoutManager {

    public CarouselLayoutManager(Context context) {
        super(context);
    }

    public CarouselLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Recycling every view drops children that no longer match the adapter's items, so the
            // pass ends with no rows instead of an exception.
            removeAndRecycleAllViews(recycler);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false skips the pre-layout pass that predictive animations need.
        return false;
    }
}
