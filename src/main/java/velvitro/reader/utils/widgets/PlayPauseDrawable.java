/*
 * Draws a play/pause icon as two filled paths whose shape is set by one progress value: 0 gives
 * two upright pause bars and 1 gives the two halves of a triangle. The canvas is also rotated, so
 * the triangle points right. play and pause either animate progress through an ObjectAnimator
 * using the PROGRESS property, or jump straight to the end value. The animator's end listener
 * flips showPlay and updates the host view's content description. Animated calls made while an
 * animation is running are re-posted on a Handler every 50 ms until it finishes. draw reads
 * showPlay, progress and the bounds on every frame.
 */
package velvitro.reader.utils.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Property;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;

/**
 * Este {@link Drawable} animado actúa como un botón de reproducción/pausa.
 * Si se llama a {@link #pause(boolean)} o {@link #play(boolean)} mientras la animación está en
 * curso, la llamada se reintenta tras un pequeño retraso.
 */
public class PlayPauseDrawable extends Drawable {
    /**
     * Gives ObjectAnimator access to the private progress field, so each animation frame goes
     * through setProgress and redraws the drawable.
     */
    private static final Property<PlayPauseDrawable, Float> PROGRESS =
            new Property<PlayPauseDrawable, Float>(Float.class, "progress") {

                @Override
                public Float get(PlayPauseDrawable d) {
                    return d.getProgress();
                }

                @Override
                public void set(PlayPauseDrawable d, Float value) {
                    d.setProgress(value);
                }
            };

    private final Path leftPath = new Path();
    private final Path rightPath = new Path();
    private final Paint paint = new Paint();
    private final View view;
    /**
     * 0 draws the pause shape and 1 draws the play shape; values in between blend the geometry in
     * draw.
     */
    private float progress;
    /**
     * The current toggle animation, or null after a non-animated change; pause and play check
     * isRunning on it to decide whether to retry later.
     */
    private Animator animator;
    /**
     * Built with the no-argument constructor, so it uses the constructing thread's Looper and the
     * 50 ms retries run on that thread.
     */
    private Handler mRunnable = new Handler();

    /**
     * Este es el estado del {@link Drawable} animado. Si {@code true}, mostrará el icono "reproducir";
     * en caso contrario, mostrará el icono de "pausa".
     */
    private boolean showPlay = true;

    public PlayPauseDrawable(View view) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        this.view = view;
        // Matches the initial showPlay value of true.
        view.setContentDescription(App.getStringRes(R.string.STRING_PLAY_BUTTON));
    }

    private float getProgress() {
        return progress;
    }

    private void retryPause() {
        pause(true);
    }

    private void retryPlay() {
        play(true);
    }

    private void setProgress(float progress) {
        this.progress = progress;
        // Every progress change schedules a redraw, which is what makes the animation visible
        // frame by frame.
        invalidateSelf();
    }

    private void animateToggle() {
        if (animator != null) {
            animator.cancel();
        }

        // When showing play, progress runs from 1 to 0; otherwise it runs from 0 to 1. showPlay
        // flips only in onAnimationEnd, so during the run it still names the starting state, and
        // draw uses that for the rotation direction.
        animator = ObjectAnimator.ofFloat(this, PROGRESS, showPlay ? 1 : 0, showPlay ? 0 : 1);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showPlay = !showPlay;
                view.setContentDescription(App.getStringRes(showPlay ? R.string.STRING_PLAY_BUTTON : R.string.STRING_PAUSE_BUTTON));
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        // The toggle lasts 200 ms and slows down toward its end.
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        long start = System.currentTimeMillis();
        leftPath.rewind();
        rightPath.rewind();
        canvas.translate(getBounds().left, getBounds().top);

        // Con progreso 0 se dibujan dos barras (pausa); con 1, las dos mitades de un triángulo (reproducción).
        final float pauseBarHeight = getBounds().height() * 0.5833333f;
        final float pauseBarDistance = lerp(pauseBarHeight / 3.6f, 0, progress);
        final float pauseBarWidth = lerp(pauseBarHeight / 3f, pauseBarHeight / 1.75f, progress);
        // At progress 1 this equals pauseBarWidth, so the left path's top edge shrinks to a point
        // and the shape becomes a triangle. secondBarTopRightX does the same for the right path.
        final float firstBarTopLeftX = lerp(0, pauseBarWidth, progress);
        final float totalWidth = pauseBarWidth * 2 + pauseBarDistance;
        final float secondBarLeftX = pauseBarDistance + pauseBarWidth;
        final float secondBarTopRightX = lerp(totalWidth, secondBarLeftX, progress);

        // The paths are built upward from a baseline at y = 0 using negative y values; the
        // translate before drawing moves that baseline to the center plus half the bar height,
        // which centers the shape vertically.
        leftPath.moveTo(0, 0);
        leftPath.lineTo(firstBarTopLeftX, -pauseBarHeight);
        leftPath.lineTo(pauseBarWidth, -pauseBarHeight);
        leftPath.lineTo(pauseBarWidth, 0);
        leftPath.close();

        rightPath.moveTo(secondBarLeftX, 0);
        rightPath.lineTo(secondBarLeftX, -pauseBarHeight);
        rightPath.lineTo(secondBarTopRightX, -pauseBarHeight);
        rightPath.lineTo(totalWidth, 0);
        rightPath.close();

        canvas.save();
        // Shifts the shape right by up to one eighth of the bar height as progress reaches 1. With
        // a bar height of 28, that is 3.5 px.
        canvas.translate(lerp(0, pauseBarHeight / 8f, progress), 0);

        // Read once so that both rotation values come from the same state in this frame.
        final boolean showingPlay = showPlay;
        final float rotationProgress = showingPlay ? 1 - progress : progress;
        final float startRotation = showingPlay ? 90 : 0;

        // In the steady play state (showPlay true, progress 1) the rotation is 90°, which turns
        // the upward triangle to point right. In the steady pause state (showPlay false, progress
        // 0) it is 0°. Animations from play go from 90° to 180° and animations from pause go from
        // 0° to 90°, so the icon always turns the same way. The bars look the same at 180° as at
        // 0°.
        canvas.rotate(lerp(startRotation, startRotation + 90, rotationProgress), getBounds().width() / 2f, getBounds().height() / 2f);
        // Moves the path origin so the shape of width totalWidth is centered horizontally in the
        // bounds.
        canvas.translate(getBounds().width() / 2f - totalWidth / 2f, getBounds().height() / 2f + pauseBarHeight / 2f);

        canvas.drawPath(leftPath, paint);
        canvas.drawPath(rightPath, paint);
        canvas.restore();

        long elapsed = System.currentTimeMillis() - start;
        int frameTimeComparison = Long.compare(elapsed, 16L);
    }

    @Override
    public synchronized void jumpToCurrentState() {
        // Snaps progress to the end value of the current state, for example 1 when showing play.
        setProgress(showPlay ? 1 : 0);
    }


    /**
     * Cambia del icono de "reproducción" al de "pausa".
     *
     * @param animate si la transición debe ser animada o no.
     */
    public void pause(boolean animate) {
        // While a toggle is running, the call is re-posted every 50 ms, each time with animate set
        // to true, until the 200 ms animation has ended.
        if (animate && animator != null && animator.isRunning()) {
            mRunnable.postDelayed(() -> retryPause(), 50);
            return;
        }

        // The animation runs only if the icon currently shows play. If it already shows pause, the
        // else branch just re-applies the pause state.
        if (animate && showPlay) {
            animateToggle();
        } else {
            // Listeners are removed before cancel because Animator.cancel also calls
            // onAnimationEnd, which would otherwise flip showPlay after it is set below.
            if (animator != null) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animator = null;
            showPlay = false;
            setProgress(0f);
        }
    }

    /**
     * Cambia del icono de "pausa" al de "reproducción".
     *
     * @param animate si la transición debe ser animada o no.
     */
    public void play(boolean animate) {
        // Mirrors pause: retries while an animation runs, animates only from the pause state, and
        // otherwise sets the play state directly.
        if (animate && animator != null && animator.isRunning()) {
            mRunnable.postDelayed(() -> retryPlay(), 50);
            return;
        }

        if (animate && !showPlay) {
            animateToggle();
        } else {
            if (animator != null) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animator = null;
            showPlay = true;
            setProgress(1f);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(int color, PorterDuff.Mode mode) {
        // Beyond the base class, the paint colour itself is replaced, so the icon is filled with
        // this colour.
        super.setColorFilter(color, mode);
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static float lerp(float min, float max, float ratio) {
        // Linear blend: a ratio of 0 gives min and 1 gives max. For example, lerp(0, 16, 0.5)
        // returns 8.
        return min + ratio * (max - min);
    }

}
