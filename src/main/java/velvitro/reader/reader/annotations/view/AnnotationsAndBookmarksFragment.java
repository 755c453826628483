/*
 * Hosts a two-tab pager, bookmarks on tab 0 and notes on tab 1, each an AnnotationsViewFragment
 * built with its own filter value, and keeps the toolbar, tabs and both children in the current
 * ReadingTheme. The theme arrives through setTheme and lives in one field that the pager adapter
 * also reads when it hands out or re-themes children. Views are bound and the adapter is built in
 * onCreateView, then the adapter is attached in onViewCreated. Each time the fragment is shown
 * again it re-applies title and colours and asks both tabs to reload.
 */
package velvitro.reader.reader.annotations.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import app.annotations.sync.notes.presenter.AnnotationsInteractor;
import es.velvitro.edutecarm.R;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.reader.base.view.ReaderView;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;

public class AnnotationsAndBookmarksFragment extends BaseFragment {

    /**
     * Set in onAttach by casting the context, so the hosting activity must implement ReaderView or
     * attaching throws ClassCastException.
     */
    ReaderView host;

    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.view_pager)
    protected ViewPager viewPager;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    /**
     * Kept from onCreateOptionsMenu so applyToolbarColors can tint the first item's icon; null
     * until the menu has been created.
     */
    private Menu menu;
    /**
     * Tab titles indexed by pager position, so the order must match getItem: position 0 is
     * bookmarks, 1 is notes.
     */
    private final int[] tabTitleIds = {
        R.string.EREADER_BOOKMARKS,
        R.string.EREADER_NOTES
    };
    @BindString(R.string.EREADER_MENU_TITLE_NOTES_AND_BOOKMARKS)
    String strTitle;
    private ReadingTheme theme;

    /**
     * Cached children, filled by getItem or by instantiateItem when the pager restores state; each
     * stays null until its tab is first instantiated.
     */
    private AnnotationsViewFragment bookmarksFragment;
    private AnnotationsViewFragment notesFragment;

    private AnnotationsPagerAdapter pagerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.host = (ReaderView) context;
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        if (!isVisibleToUser) {
            setTitleAndFlag(strTitle);
            applyTabColors();
            pagerAdapter.applyThemeToFragments();
            pagerAdapter.refreshFragments();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        // Stored before applyToolbarColors runs below so the icon tint can reach the freshly
        // inflated menu.
        this.menu = menu;
        inflater.inflate(R.menu.bookmark_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        applyToolbarColors();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Export opens a dialog and consumes the event; any other item refreshes the presenter of
        // the visible tab and then falls through to default handling.
        if (item.getItemId() == R.id.ic_menu_export_annotations) {
            new AnnotationsExportFragment().show(getChildFragmentManager(), "export");
            return true;
        }
        switch (viewPager.getCurrentItem()) {
            case 0:
                bookmarksFragment.refreshPresenter();
                break;
            default:
                notesFragment.refreshPresenter();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_annotations_and_bookmarks, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        // Behaviour flag 1 is the resume-only-current-fragment mode of FragmentStatePagerAdapter,
        // so only the visible tab is resumed.
        pagerAdapter = new AnnotationsPagerAdapter(getChildFragmentManager(), 1);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        setTitleAndFlag(strTitle);
        applyTabColors();
    }

    /**
     * Unselected tab text uses subtitle 3, selected text and the indicator use subtitle 2; without
     * a theme only the toolbar step runs, and it does nothing either.
     */
    private void applyTabColors() {
        applyToolbarColors();
        if (theme != null) {
            clMain.setBackgroundColor(Color.parseColor(theme.getBackgroundColor()));
            tabLayout.setBackgroundColor(Color.parseColor(theme.getBackgroundColor()));
            tabLayout.setTabTextColors(
                Color.parseColor(theme.getSubtitle3Color()),
                Color.parseColor(theme.getSubtitle2Color())
            );
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(theme.getSubtitle2Color()));
        }
    }

    private void applyToolbarColors() {
        if (theme != null) {
            refreshActionBarColor(Color.parseColor(theme.getBackgroundColor()));
            setTitleColor(Color.parseColor(theme.getTextAppColor()));
            setStatusBarColor(Color.parseColor(theme.getIconTintColor()));
            if (menu != null && menu.getItem(0) != null) {
                menu.getItem(0).getIcon().setColorFilter(Color.parseColor(theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    private class AnnotationsPagerAdapter extends FragmentStatePagerAdapter {

        public AnnotationsPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(tabTitleIds[position]);
        }


        @Override
        public Fragment getItem(int pos) {
            // Reuses the cached child for positions 0 and 1 and passes the current theme each
            // time, so a tab built later picks up a theme set meanwhile.
            if (pos == 0) {
                if (bookmarksFragment == null) {
                    bookmarksFragment = AnnotationsViewFragment.newInstance(0);
                }
                bookmarksFragment.setTheme(theme);
                return bookmarksFragment;
            } else if (pos == 1) {
                if (notesFragment == null) {
                    notesFragment = AnnotationsViewFragment.newInstance(AnnotationsInteractor.FILTER_NOTES);
                }
                notesFragment.setTheme(theme);
                return notesFragment;
            } else {
                return AnnotationsViewFragment.newInstance(AnnotationsInteractor.FILTER_NOTES);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // After recreation the pager may return a fragment restored from saved state without
            // calling getItem, so the cache is overwritten with the instance actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                bookmarksFragment = (AnnotationsViewFragment) fragment;
            } else if (position == 1) {
                notesFragment = (AnnotationsViewFragment) fragment;
            }
            return fragment;
        }

        /**
         * A tab not yet instantiated is skipped; it loads its list in its own onViewCreated.
         */
        public void refreshFragments() {
            if (notesFragment != null) {
                notesFragment.refreshAnnotations();
            }
            if (bookmarksFragment != null) {
                bookmarksFragment.refreshAnnotations();
            }
        }

        public void applyThemeToFragments() {
            if (notesFragment != null) {
                notesFragment.setTheme(theme);
            }
            if (bookmarksFragment != null) {
                bookmarksFragment.setTheme(theme);
            }
        }
    }

    public static AnnotationsAndBookmarksFragment newInstance() {
        return new AnnotationsAndBookmarksFragment();
    }

    /**
     * Before binding, tabLayout is null, so only the field is stored and onViewCreated applies it;
     * children get the theme through getItem or applyThemeToFragments, not here.
     */
    public void setTheme(ReadingTheme theme) {
        this.theme = theme;
        if (tabLayout != null) {
            applyTabColors();
        }
    }
}
