/*
 * Draws a circular check mark that switches between an outlined ring and a filled disc with a tick
 * on each click. A single checked flag holds the state: every select, deselect, show and reset
 * method only sets or clears it and invalidates, and onDraw reads it to pick the paint style.
 * Colours start from app resources and can be replaced by a reading theme.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import es.velvitro.edutecarm.R;

import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;

/** A round check box drawn in the app colour: an outline when unchecked, filled with a tick when checked. */
public class SelectableCircle extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private int color;
    private int tickColor;
    private boolean checked;

    public SelectableCircle(Context context) {
        this(context, null);
    }

    public SelectableCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = ContextCompat.getColor(context, R.color.app_color);
        tickColor = ContextCompat.getColor(context, R.color.color_04);
        setOnClickListener(v -> toggleSelection());
    }

    /** Takes the circle and tick colours of the reader's theme. */
    public void setReaderTheme(velvitro.reader.reader.navigationBar.view.settings.ReadingTheme theme) {
        if (theme == null) return;
        // parseColor throws IllegalArgumentException for a string it cannot parse; a null theme
        // keeps the current colours.
        color = android.graphics.Color.parseColor(theme.getCheckColor());
        tickColor = android.graphics.Color.parseColor(theme.getBackgroundColor());
        invalidate();
    }

    public void select() {
        showChecked();
    }

    public void deselect() {
        showUnchecked();
    }

    public void toggleSelection() {
        if (checked) {
            showUnchecked();
        } else {
            showChecked();
        }
    }

    public void showChecked() {
        checked = true;
        invalidate();
    }

    public void showUnchecked() {
        checked = false;
        invalidate();
    }

    public void resetSelection() {
        showUnchecked();
    }

    public void showSelected() {
        showChecked();
    }

    public void showUnselected() {
        showUnchecked();
    }

    public void resetState() {
        resetSelection();
    }

    /**
     * Reports the drawn state, not View's selected flag, so setSelected changes neither this
     * result nor the drawing.
     */
    @Override
    public boolean isSelected() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Measures the padded content box. For a 48 by 48 view without padding, size is 48, stroke
        // is max(2, 4) = 4, radius is 24 - 4 = 20 and the centre is 24, 24.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = Math.max(2f, size / 12f);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Subtracting a whole stroke width keeps the outer half of the stroke inside the box, with
        // half a stroke to spare.
        float radius = size / 2f - stroke;
        paint.setColor(color);
        paint.setStrokeWidth(stroke);
        paint.setStyle(checked ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, radius, paint);
        if (checked) {
            // The tick is rebuilt from the radius on every draw; with radius 20 about 24, 24 it
            // runs from 15, 24 down to 22, 31 and up to 34, 18.
            tick.reset();
            tick.moveTo(cx - radius * 0.45f, cy);
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tick.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
            paint.setColor(tickColor);
            // Back to a plain stroke so the tick is drawn as a line of the same width, not filled
            // as a shape.
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(tick, paint);
        }
    }
}
