// Stand-in for TickSeekBar (com.github.warkiz, not served by any registry here): a SeekBar (0-100) with tick marks.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TickSeekBar extends SeekBar {
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int tickCount;

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < tickCount && tickCount > 1; i++) {
            canvas.drawCircle(getPaddingLeft() + width * i / (float) (tickCount - 1), getHeight() / 2f, 4, tickPaint);
        }
    }
}
