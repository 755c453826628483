/*
 * Extends the base binding: it binds the pager and tab layout, then attaches click listeners to
 * six views, the background and the five share options. Each listener forwards the clicked view to
 * StatisticsFragment.onClick. ButterKnife's DebouncingOnClickListener drops a tap that arrives too
 * quickly after the previous one, so rapid double taps do not share twice.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.edutecarm.R;

public class StatisticsFragment_ViewBinding extends StatisticsBaseFragment_ViewBinding {
    public StatisticsFragment_ViewBinding(final StatisticsFragment fragment, View view) {
        super(fragment, view);
        fragment.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        fragment.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // One local variable is reused for each clickable view, and every view gets its own
        // listener instance.
        View target = Utils.findRequiredView(view, R.id.backgroundStatistics, "method 'onClick'");
        target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through so onClick can tell the options apart by id.
                fragment.onClick(clickedView);
            }
        });
        target = Utils.findRequiredView(view, R.id.statistics_scorm, "method 'onClick'");
        target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        target = Utils.findRequiredView(view, R.id.statistics_video, "method 'onClick'");
        target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        target = Utils.findRequiredView(view, R.id.statistics_audio, "method 'onClick'");
        target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        target = Utils.findRequiredView(view, R.id.statistics_all, "method 'onClick'");
        target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        target = Utils.findRequiredView(view, R.id.statistics_ebook, "method 'onClick'");
        target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
    }
}
