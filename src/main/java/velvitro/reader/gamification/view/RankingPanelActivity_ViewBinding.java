/*
 * Attaches RankingPanelActivity to its content view. The constructor assigns the pager, the tab
 * strip and the month label, and routes taps on the close image to closeActivity through a
 * debouncing listener. unbind clears those three fields once.
 */
package velvitro.reader.gamification.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.edutecarm.R;

public class RankingPanelActivity_ViewBinding implements Unbinder {
    private RankingPanelActivity target;


    /**
     * The close image is looked up only to attach the listener; an absent id or a view of the
     * wrong class throws with the given field or method description.
     */
    public RankingPanelActivity_ViewBinding(final RankingPanelActivity rankingPanelActivity,
            View bindSource) {
        this.target = rankingPanelActivity;
        rankingPanelActivity.viewPagerRankingPanel = Utils
                .findRequiredViewAsType(bindSource, R.id.viewPagerRankingPanel, "field 'viewPagerRankingPanel'",
                        ViewPager.class);
        rankingPanelActivity.tabLayout = Utils
                .findRequiredViewAsType(bindSource, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        rankingPanelActivity.dateCurrentMonth = Utils
                .findRequiredViewAsType(bindSource, R.id.dateCurrentMonth, "field 'dateCurrentMonth'",
                        AppCompatTextView.class);
        Utils
                .findRequiredView(bindSource, R.id.imageClose, "method 'closeActivity'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        rankingPanelActivity.closeActivity();
                    }
                });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.viewPagerRankingPanel = null;
        target.tabLayout = null;
        target.dateCurrentMonth = null;
        target = null;
    }

}
