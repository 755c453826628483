package widget.flexible.layout.manager;

import android.content.Context;

import widget.flow.layout.manager.FlowLayoutManager;

/** A flow of items in wrapping rows (orientation 0 = left to right) with a row alignment. */
public class WrappingLayoutManager extends FlowLayoutManager {

    /**
     * orientation goes straight to setDirection, so 0 and 1 mean LEFT_TO_RIGHT and RIGHT_TO_LEFT.
     */
    public WrappingLayoutManager(Context context, int orientation) {
        super(context);
        setDirection(orientation);
    }

    /** 0 start, 1 centre, 2 end. */
    public void setAlignment(int alignment) {
        setRowAlignment(alignment);
    }
}
