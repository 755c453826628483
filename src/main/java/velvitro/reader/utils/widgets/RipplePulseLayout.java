/*
 * Draws one circle at the centre of a RelativeLayout; the circle grows from a start radius to an
 * end radius while fading out, and repeats until stopped. The constructor reads colour, radii,
 * stroke width, duration and style from styled attributes. It builds the Paint, adds a hidden
 * child PulseCircleView sized for the largest circle, and creates an AnimatorSet that drives the
 * child's radius and alpha. startPulse and stopPulse switch the child's visibility and the set on
 * or off, guarded by the animating flag.
 */
package velvitro.reader.utils.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.databinding.StyleableAttrIds;

/**
 * A layout that displays a ripple pulse animation at its center.
 */
public class RipplePulseLayout extends RelativeLayout {

    private PulseCircleView pulseView;
    private AnimatorSet animatorSet;
    private boolean animating;
    private Paint paint;

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // In the layout editor no attributes are read, and pulseView, paint and animatorSet stay
        // null.
        if (isInEditMode()) return;

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.ripplePulseLayoutAttrs);

        int color = a.getColor(2, ContextCompat.getColor(getContext(), android.R.color.holo_blue_bright));
        float startRadius = a.getDimension(4, getMeasuredWidth());
        float endRadius = a.getDimension(1, getMeasuredWidth() * 2);
        float strokeWidth = a.getDimension(5, 4f);
        int duration = a.getInteger(0, 2000);
        String style = a.getString(3);
        // A null or empty style becomes "0", which initPaint draws as a filled circle. The order
        // matters: the paint must exist before createPulseView hands it to the child, and the
        // child must exist before createAnimators targets it.
        initPaint(color, TextUtils.isEmpty(style) ? "0" : style, strokeWidth);
        createPulseView(endRadius, startRadius, strokeWidth);
        createAnimators(startRadius, endRadius, duration);
    }

    private void createAnimators(float startRadius, float endRadius, int duration) {
        animatorSet = new AnimatorSet();

        // Radius
        ObjectAnimator radiusAnimator = ObjectAnimator.ofFloat(pulseView, "radius", startRadius, endRadius);
        radiusAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // Alpha
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(pulseView, "alpha", 1.0f, 0f);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // AnimatorSet
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(radiusAnimator, alphaAnimator);
    }

    private void initPaint(int color, String style, float strokeWidth) {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);

        // Only "1" gives an outline of strokeWidth; any other value fills the circle.
        if (style.equals("1")) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0f);
        }
    }

    private void createPulseView(float endRadius, float startRadius, float strokeWidth) {
        pulseView = new PulseCircleView(getContext(), paint, startRadius);
        // The cast happens before the doubling: an endRadius of 50.6 with a stroke of 4 gives
        // (int) 54.6 = 54, so the size is 108.
        int size = (int) (endRadius + strokeWidth) * 2;
        LayoutParams lp = new LayoutParams(size, size);
        // -1 is RelativeLayout.TRUE, which centres the circle view in this layout.
        lp.addRule(CENTER_IN_PARENT, -1);
        addView(pulseView, lp);
        pulseView.setVisibility(View.INVISIBLE);
    }

    /**
     * Start the pulse animation
     */
    public void startPulse() {
        // Repeated starts do nothing, so the set is not restarted in the middle of a pulse.
        if (animating) {
            return;
        }

        pulseView.setVisibility(View.VISIBLE);
        animatorSet.start();

        animating = true;
    }

    /**
     * Stop the pulse animation
     */
    public void stopPulse() {
        if (!animating) {
            return;
        }

        // end() stops the endlessly repeating set, then the view is hidden until the next start.
        animatorSet.end();
        pulseView.setVisibility(View.INVISIBLE);
        animating = false;
    }

    private static class PulseCircleView extends View {

        private float radius;
        private Paint paint;

        public PulseCircleView(Context context, Paint paint, float radius) {
            super(context);
            this.paint = paint;
            this.radius = radius;
        }

        /**
         * The radius ObjectAnimator calls this by reflection, so renaming it breaks the animation.
         * invalidate() redraws the circle for each new value.
         */
        public void setRadius(float radius) {
            this.radius = radius;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The circle is centred in this view, whose size was chosen to fit endRadius plus the
            // stroke.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
        }
    }
}
