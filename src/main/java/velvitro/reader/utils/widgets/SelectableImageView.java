/*
 * Shows a cover from a resource or a URL, and while a marked flag is set it paints a translucent
 * app-colour layer and a white tick over it. show and select set the flag, hide, reset and
 * deselect clear it, and toggleSelection flips it, each followed by invalidate so that onDraw
 * repaints.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import es.velvitro.edutecarm.R;

/** A cover image that can be marked as selected: a tinted cover with a tick while selected. */
public class SelectableImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean marked;

    public SelectableImageView(Context context) {
        this(context, null);
    }

    public SelectableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectableImageResource(int resId) {
        setImageResource(resId);
    }

    public void setSelectableImage(String url) {
        // Glide loads the URL asynchronously and places the result in this view once it is ready.
        Glide.with(this).load(url).into(this);
    }

    /** Marks the image as selected. */
    public void show() {
        marked = true;
        invalidate();
    }

    /** Removes the selection mark. */
    public void hide() {
        marked = false;
        invalidate();
    }

    public void reset() {
        hide();
    }

    public void select() {
        show();
    }

    public void deselect() {
        hide();
    }

    public void toggleSelection() {
        if (marked) hide(); else show();
    }

    @Override
    public boolean isSelected() {
        // Reports the mark, not View's selected flag.
        return marked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the overlay and tick land on top of it; nothing more is
        // drawn while unmarked.
        super.onDraw(canvas);
        if (!marked) {
            return;
        }
        int color = ContextCompat.getColor(getContext(), R.color.app_color);
        paint.setStyle(Paint.Style.FILL);
        // Alpha 160 out of 255 lets the cover show through the colour, and the layer covers the
        // whole view, padding included.
        paint.setColor(Color.argb(160, Color.red(color), Color.green(color), Color.blue(color)));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // For a 90 by 135 cover, size is 30, the stroke is max(3, 3.75) = 3.75, and the tick runs
        // from 30, 67.5 to 42, 79.5 to 61.5, 57.
        float size = Math.min(getWidth(), getHeight()) / 3f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        tick.reset();
        tick.moveTo(cx - size * 0.5f, cy);
        tick.lineTo(cx - size * 0.1f, cy + size * 0.4f);
        tick.lineTo(cx + size * 0.55f, cy - size * 0.35f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(3f, size / 8f));
        paint.setColor(Color.WHITE);
        canvas.drawPath(tick, paint);
    }
}
