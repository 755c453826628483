package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/** A book cover: keeps the 2:3 proportion of a cover for the width it is given. */
public class ThumbnailImageView extends AppCompatImageView {

    /**
     * Height over width: a 200 px wide cover is made 300 px tall.
     */
    private static final float COVER_RATIO = 1.5f;

    public ThumbnailImageView(Context context) {
        this(context, null);
    }

    public ThumbnailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Sizes the cover to the given width in pixels. */
    public void setWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has layout params, e.g. before it is added to a parent, new ones are
        // made. Otherwise only width and height change.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, Math.round(width * COVER_RATIO));
        } else {
            params.width = width;
            params.height = Math.round(width * COVER_RATIO);
        }
        // Setting the params back requests a new layout even when they were edited in place.
        setLayoutParams(params);
    }
}
