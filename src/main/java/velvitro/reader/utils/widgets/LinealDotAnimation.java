/*
 * A loading indicator of four dots that slide back and forth across the view's width, each
 * starting 150 ms after the previous one. A global layout listener waits for the first layout with
 * a positive width, stores that width as the travel distance and starts the animations once.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

public class LinealDotAnimation extends FrameLayout {

    @BindView(R.id.dot_3)
    AppCompatImageView dot0, dot1, dot2, dot3;

    /**
     * A value of 0 means not yet measured; once set, it never changes, which also stops later
     * layouts from restarting the animations.
     */
    private int dotTravelWidth = 0;

    public LinealDotAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.lineal_dot_animation_view, this, true);
        ButterKnife.bind(contentView);

        // The listener stays registered and fires on every layout pass; the guard in onMeasured
        // lets only the first positive width count.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onMeasured(contentView));
    }

    private void onMeasured(View root) {
        if (dotTravelWidth == 0 && root.getMeasuredWidth() > 0) {
            dotTravelWidth = root.getMeasuredWidth();
            startAnimations();
        }
    }

    private void animateDot(View dot, long startOffset) {

        // Each dot travels from 0 to the measured width minus its own width, stopping at the right
        // edge; for example, a 300 px width with a 12 px dot moves 288 px.
        Animation translateAnim = new TranslateAnimation(0, dotTravelWidth - dot.getWidth(), 0, 0);
        translateAnim.setDuration(1500);
        // With REVERSE, each 1500 ms pass alternates direction, so a full round trip takes 3000
        // ms.
        translateAnim.setRepeatCount(Animation.INFINITE);
        translateAnim.setRepeatMode(Animation.REVERSE);
        translateAnim.setStartOffset(startOffset);
        translateAnim.setAnimationListener(new Animation.AnimationListener() {
            // The start offset only delays the first iteration, so it is cleared on the first repeat
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (animation.getStartOffset() > 0)
                    animation.setStartOffset(0);
            }
        });

        dot.setAnimation(translateAnim);
        translateAnim.start();
    }

    public void startAnimations() {
        animateDot(dot0, 0);
        animateDot(dot1, 150);
        animateDot(dot2, 300);
        animateDot(dot3, 450);
    }

}
