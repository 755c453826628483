/*
 * Binding class that takes the dashboard fragment's pager and tab views from the given root view
 * and reads its two strings from resources. unbind clears the view fields and then the target, so
 * a second unbind throws.
 */
package velvitro.reader.challenge.view;

import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.edutecarm.R;

public class ChallengesDashboardFragment_ViewBinding implements Unbinder {
    private ChallengesDashboardFragment target;

  public ChallengesDashboardFragment_ViewBinding(ChallengesDashboardFragment target, View source) {
        this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type, quoting the
    // field name in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);

    Resources res = source.getContext().getResources();
    target.mTitleApp =
            res.getString(R.string.CHALLENGES_SECTION_TITLE);
    target.pEmptyHistoryLabel =
            res.getString(R.string.CHALLENGES_EMPTY_HISTORY);
  }

  @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.viewPager = null;
        target.tabLayout = null;
        target = null;
    }

}
