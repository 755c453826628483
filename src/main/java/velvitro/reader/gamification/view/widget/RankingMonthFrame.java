/*
 * Frame layout that, when built from XML, inflates frame_ranking_month_view, binds its own
 * ButterKnife fields against that view and adds it as a child.
 */
package velvitro.reader.gamification.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

public class RankingMonthFrame extends FrameLayout {

    private View frameView;

    public RankingMonthFrame(Context context, AttributeSet attrs) {

        super(context, attrs);

        inflateLayout(context);
    }

    private void inflateLayout(Context context) {

        // The view is inflated with no parent, so addView supplies default frame layout params in
        // place of the root's XML ones.
        frameView = LayoutInflater.from(context).inflate(R.layout.frame_ranking_month_view, null, false);

        ButterKnife.bind(this, frameView);

        addView(frameView);
    }
}
