/*
 * A circular progress view: a faint full ring with a solid arc drawn on top, starting at twelve
 * o'clock and running clockwise. Stroke width, colour, min and max come from layout attributes,
 * with the field values as defaults, and setters can change them later. The view measures itself
 * square, and progress can either jump or animate to a value.
 */
package velvitro.reader.utils.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;

import app.databinding.StyleableAttrIds;

/**
 * This view displays a progress as an arc drawn over a faint circle.
 */
public class CircleProgressBar extends View {

	private Paint backgroundPaint;
	private Paint progressPaint;
	private RectF bounds;

	/**
	 * Defaults used when the layout gives no attribute; strokeWidth is in pixels.
	 */
	private float strokeWidth = 4;
	private float progress = 0;
	private int min = 0;
	private int max = 100;
	private int color = Color.DKGRAY;

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		bounds = new RectF();
		// Styleable indices used below: 0 is max, 1 is min, 2 is stroke width and 3 is colour.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrIds.circleProgressBarAttrs, 0, 0);
		try {
			strokeWidth = a.getDimension(2, strokeWidth);
			color = a.getInt(3, color);
			min = a.getInt(1, min);
			max = a.getInt(0, max);
		} finally {
			a.recycle();
		}

		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The ring uses the same colour at 30% of its alpha.
		backgroundPaint.setColor(this.scaleAlpha(color, 0.3f));
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(strokeWidth);

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(color);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
	}

	public int scaleAlpha(int color, float factor) {
		// Keeps RGB and scales only the alpha; for an opaque colour, 255 × 0.3 = 76.5, which
		// rounds to 77.
		int alpha = Math.round(Color.alpha(color) * factor);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		return Color.argb(alpha, red, green, blue);
	}

	@ColorInt
	public int getColor() {
		return color;
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}

	public float getProgress() {
		return progress;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//draw background circle
		canvas.drawOval(bounds, backgroundPaint);
		//draw progress arc
		float arcAngle = 360 * progress / max;
		// -90° is twelve o'clock, because angle 0 points right and angles grow clockwise.
		canvas.drawArc(bounds, -90, arcAngle, false, progressPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the smaller of the two offered sizes so the circle fits; for example, 300×200
		// gives a 200 square.
		int desiredSize = Math.min(getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec),
				getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec));

		setMeasuredDimension(desiredSize, desiredSize);

		// Insets by half the stroke so the stroke, which is centred on the bounds, stays inside
		// the view; size 100 with stroke 4 gives 2 to 98.
		bounds.set(0 + (strokeWidth / 2), 0 + (strokeWidth / 2),
				desiredSize - (strokeWidth / 2), desiredSize - (strokeWidth / 2));
	}

	public void setColor(@ColorInt int color) {
		this.color = color;
		this.backgroundPaint.setColor(this.scaleAlpha(this.color, 0.3f));
		this.progressPaint.setColor(this.color);
		invalidate();
		requestLayout();
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setMin(int min) {
		this.min = min;
		invalidate();
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	public void setProgressWithAnimation(float progress) {
		// ObjectAnimator drives the "progress" property through setProgress(float), starting from
		// the current getProgress value, and each step redraws the view.
		ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress", progress);
		animation.setDuration(1500);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.start();
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		this.backgroundPaint.setStrokeWidth(strokeWidth);
		this.progressPaint.setStrokeWidth(strokeWidth);
		invalidate();
		// The bounds depend on the stroke width and are computed in onMeasure, so a new layout
		// pass is requested.
		requestLayout();
	}
}
