/*
 * A round gauge that fills from the bottom like a liquid level. When the measured width changes,
 * an animation grows the outline circle from nothing to the edge, and once it reaches full size a
 * small square marker is drawn in the centre. setProgress takes a percentage, and the filled
 * segment is recomputed from it on each draw.
 */
package velvitro.reader.utils.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.AppUtils;

public class CircleFillProgress extends View {

	private float radius;

	private RectF arcBounds = new RectF();

	private Paint strokePaint = new Paint();
	private Paint fillPaint = new Paint();
	private Paint markerPaint = new Paint();

	private boolean finished = false;

	private float progress = 0;

	/**
	 * The width the intro animation last ran for; it starts at -1 so the first measure always
	 * starts the animation.
	 */
	private int animatedWidth = -1;

	private int markerSize = AppUtils.dpToPixelsRounded(6);

	public CircleFillProgress(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.fillPaint.setColor(context.getResources().getColor(R.color.color_19));
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setAntiAlias(true);

		this.strokePaint.setColor(context.getResources().getColor(R.color.app_color));
		this.strokePaint.setStrokeWidth(6.0f);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setAntiAlias(true);

		this.markerPaint.setColor(context.getResources().getColor(R.color.color_06));
		this.markerPaint.setStyle(Paint.Style.FILL);
		this.markerPaint.setAntiAlias(true);
	}

	private void drawProgressArc(Canvas canvas) {
		// Finds the chord at the fill height. For a 200px view with centre 100 and progress 0.25:
		// value is 50, asin(0.5) gives 30°, and the sweep is 120°. The arc runs from 30° to 150°
		// through the bottom and leaves a filled segment 50px high. Progress 0 gives a sweep of 0;
		// progress 1 gives -90° and a full 360°.
		float value = (float) (progress * (double) getHeight());
		float startAt = (float) Math.toDegrees(Math.asin((getCenter() - value) / getCenter()));
		float sweepAngle = 180.0f - (2.0f * startAt);
		canvas.drawArc(arcBounds, startAt, sweepAngle, false, fillPaint);
	}

	private void drawBackground(Canvas canvas) {
		canvas.drawCircle(getCenter(), getCenter(), radius, strokePaint);
	}

	private void updateBounds(int width, int height) {
		// Insets by 6px on each side, matching the stroke width.
		arcBounds.set(6, 6, width - 6, height - 6);
	}

	private void onAnimationUpdate(float radiusValue, ValueAnimator valueAnimator) {
		this.radius = (float) valueAnimator.getAnimatedValue();
		// At fraction 1 the animator yields exactly the end value, so the last update sets
		// finished and the marker appears.
		if (this.radius == radiusValue) {
			finished = true;
		}
		invalidate();
	}

	private float getCenter() {
		return getWidth() / 2.0f;
	}

	public void startAnimation(int width) {
		finished = false;
		// Restarting also clears any progress set earlier.
		progress = 0;
		// The radius is half the width minus 3, which is half the 6px stroke, so the outline's
		// outer edge touches the view edge; for a 200px view this is 97.
		float radiusValue = (float) (width - 3);
		ValueAnimator anim = ValueAnimator.ofFloat(new float[]{0.0f, radiusValue});
		anim.setDuration(500);
		anim.addUpdateListener(valueAnimator -> onAnimationUpdate(radiusValue, valueAnimator));
		anim.start();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBackground(canvas);
		drawProgressArc(canvas);
		if (finished) {
			canvas.drawRect(getCenter() - ((float) markerSize), getCenter() - ((float) markerSize),
					getCenter() + ((float) markerSize), getCenter() + ((float) markerSize), markerPaint);
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

		this.setMeasuredDimension(parentWidth, parentHeight);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		updateBounds(parentWidth, parentHeight);
		// Only a change of width reruns the intro; measuring again at the same width keeps the
		// current circle.
		if (parentWidth != animatedWidth) {
			animatedWidth = parentWidth;
			startAnimation(parentWidth/2);
		}
	}

	public void setProgress(int progressValue) {
		// Converts a percentage to a fraction; for example, 40 becomes 0.4.
		progress = ((float) progressValue) / 100;
		invalidate();
	}
}
