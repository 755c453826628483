/*
 * ButterKnife.bind finds this class by name and runs its constructor, which fills the three view
 * fields from the inflated layout and reads the title string. Each findRequiredViewAsType call
 * throws if the id is missing or the view has another type, so the layout must contain all three.
 */
package velvitro.reader.reader.annotations.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.edutecarm.R;

public class AnnotationsAndBookmarksFragment_ViewBinding implements Unbinder {


    public AnnotationsAndBookmarksFragment_ViewBinding(final AnnotationsAndBookmarksFragment fragment, View source) {
        fragment.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        fragment.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        fragment.strTitle = source.getContext().getResources().getString(R.string.EREADER_MENU_TITLE_NOTES_AND_BOOKMARKS);
    }

    @Override
    public void unbind() {
    }
}
