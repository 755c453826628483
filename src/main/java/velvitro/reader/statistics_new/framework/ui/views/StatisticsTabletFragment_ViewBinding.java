/*
 * Wires a StatisticsTabletFragment to its inflated view after the base binding has run. It looks
 * up flMain as a LinearLayout and routes clicks on the background and on the five type buttons to
 * the fragment's single onClick, which must tell them apart by the view passed. Each lookup throws
 * if the id is missing from the layout, quoting the field or method name in the message.
 * DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
 * main-thread turn, so rapid taps reach onClick once.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class StatisticsTabletFragment_ViewBinding extends StatisticsBaseFragment_ViewBinding {
    public StatisticsTabletFragment_ViewBinding(final StatisticsTabletFragment fragment, View view) {
        super(fragment, view);
        fragment.flMain = Utils.findRequiredViewAsType(view, R.id.fl_main, "field 'flMain'", LinearLayout.class);
        // The background shares the handler with the type buttons, so a tap outside them also
        // reaches onClick.
        Utils.findRequiredView(view, R.id.backgroundStatistics, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.statistics_scorm, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.statistics_video, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.statistics_audio, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.statistics_all, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.statistics_ebook, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
    }
}
