/*
 * A RecyclerView that does not take over a gesture that moves mostly sideways, so a horizontal
 * child can scroll it. It remembers where each touch started and, on each move, compares the
 * sideways and vertical distance against the system touch slop.
 */
package velvitro.reader.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/** A vertical list that leaves horizontal drags to the carousels inside it. */
public class CustomRecycleView extends RecyclerView {

    /**
     * The distance in pixels a finger may move before the gesture counts as a drag, scaled to the
     * screen density.
     */
    private final int touchSlop;
    private float downX;
    private float downY;

    public CustomRecycleView(Context context) {
        this(context, null);
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            // Example with a slop of 24 px: dx 30 and dy 10 returns false, leaving the gesture to
            // the child; dx 20 goes to RecyclerView, which may start a vertical scroll.
            if (dx > touchSlop && dx > dy) {
                return false;
            }
        }
        // The down event and vertical moves still reach RecyclerView, so its own scrolling starts
        // from the right position.
        return super.onInterceptTouchEvent(e);
    }
}
