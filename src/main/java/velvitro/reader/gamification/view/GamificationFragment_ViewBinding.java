/*
 * Binds the ViewPager and TabLayout of a GamificationFragment from its layout during
 * ButterKnife.bind in onCreateView, throwing if either id is missing or has another type, and
 * clears both fields on unbind.
 */
package velvitro.reader.gamification.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.edutecarm.R;

public class GamificationFragment_ViewBinding implements Unbinder {
    private GamificationFragment target;


    public GamificationFragment_ViewBinding(GamificationFragment target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerGamification, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.viewPager = null;
        target.tabLayout = null;
        target = null;
    }
}
