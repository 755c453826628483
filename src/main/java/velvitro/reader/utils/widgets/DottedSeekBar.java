/*
 * A seek bar that draws a vertical marker line over the track at each position in a list of
 * percentages, using a filled, anti-aliased paint in the app color. setDots replaces the list and
 * triggers a redraw.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.utils.AppUtils;

public class DottedSeekBar extends AppCompatSeekBar {
    private Paint dotPaint;
    private List<Integer> dots;

    public DottedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint = new Paint();
        dots = new ArrayList<>();
        initPaint();
    }

    private void initPaint() {
        dotPaint.setColor(getResources().getColor(R.color.app_color));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(4);
        dotPaint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is taken as the width minus 16 dp on each side. For example, at 1 px per dp a
        // 432 px bar leaves 400 px, and a dot of 25 lands at 400 * 25 / 100 + 16 = 116 px; the
        // division is integer, so fractions are dropped.
        int barWidth = getMeasuredWidth() - AppUtils.dpToPixelsRounded(32);
        if (dots != null && dots.size() != 0) {
            for (Integer d : dots) {
                float dotPositionX = (barWidth * d) / 100 + AppUtils.dpToPixelsRounded(16);
                canvas.drawLine(dotPositionX, AppUtils.dpToPixelsRounded(4), dotPositionX, getHeight() - AppUtils.dpToPixelsRounded(4), dotPaint);
            }
        }
    }

    public void setDots(List<Integer> dots) {
        // The list is kept by reference; a null or empty list draws no markers.
        this.dots = dots;
        invalidate();
    }
}
