package velvitro.reader.utils.layout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid of {@code spanCount} columns (one on phones, two on tablets) for the results lists. */
public class SpanLayoutManager extends GridLayoutManager {

    public SpanLayoutManager(Context context, int spanCount) {
        // Clamped to 1, since GridLayoutManager rejects a span count below 1.
        super(context, Math.max(1, spanCount));
    }
}
