/*
 * Hosts a two-tab pager of challenge lists, an active tab and a history tab, with the tab strip
 * wired to the pager in onViewCreated. The nested pager adapter builds each page fragment once and
 * keeps it in a field, so refreshes and filter changes reach the live instances. A filter item in
 * the options menu shows only while the history tab is selected. Page changes re-run
 * onPrepareOptionsMenu with the menu saved in onCreateOptionsMenu. The filter dialog reads and
 * replaces the shared filters map, which starts with MANAGER and OWN enabled, and forwards each
 * change to the history page.
 */
package velvitro.reader.challenge.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import app.challenge.model.ChallengeRole;

import es.velvitro.edutecarm.R;

import java.util.HashMap;
import java.util.Objects;

import velvitro.reader.challenge.view.widgets.FloatingMenuFilterChallenge;
import velvitro.reader.main.view.BackPressHandler;
import velvitro.reader.main.view.MainContainerFragment;

public class ChallengesDashboardFragment extends MainContainerFragment implements BackPressHandler {

    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;

    @BindView(R.id.view_pager)
    protected ViewPager viewPager;

    @BindString(R.string.CHALLENGES_SECTION_TITLE)
    String mTitleApp;

    @BindString(R.string.CHALLENGES_EMPTY_HISTORY)
    String pEmptyHistoryLabel;

    /**
     * Saved by onCreateOptionsMenu so the page-change listener can re-run onPrepareOptionsMenu
     * when the tab changes.
     */
    private Menu menu;
    /**
     * Indexed by pager position: 0 is the active tab and 1 the history tab, matching the count of
     * 2 returned by getCount.
     */
    private final int[] tabTitles = {R.string.CHALLENGES_ACTIVES_SECTION_TITLE,
            R.string.CHALLENGES_HISTORY_SECTION_TITLE};
    private ChallengesPagerAdapter pagerAdapter;
    private FloatingMenuFilterChallenge filterMenu;
    /**
     * Role-to-enabled map read by the filter dialog; onCreateView seeds it and onFiltersChanged
     * swaps in the dialog's map as a whole new reference.
     */
    private HashMap<ChallengeRole, Boolean> filters = new HashMap<>();

    public static ChallengesDashboardFragment newInstance() {
        return new ChallengesDashboardFragment();
    }

    /**
     * Re-checks the filter item's visibility each time the user switches tab.
     */
    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            ChallengesDashboardFragment.this.onPrepareOptionsMenu(menu);
        }
    }

    /**
     * Keeps each page fragment in a field after first creation so refreshAll and applyFilters act
     * on the same instances the pager shows.
     */
    public class ChallengesPagerAdapter extends FragmentStatePagerAdapter {
        ChallengesFragment activeFragment;
        ChallengesHistoryFragment historyFragment;

        public ChallengesPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 yields the active list and any other position the history list; the add
            // listener is attached only when the active fragment is first built.
            if (position == 0) {
                if (activeFragment == null) {
                    activeFragment = ChallengesFragment.newInstance();
                    // If the host activity implements ChallengesListener, the child fragment's
                    // onAttach, which runs after this, replaces this listener with the activity.
                    activeFragment.setListener(this::addChallenge);
                }
                return activeFragment;
            } else {
                if (historyFragment == null) {
                    historyFragment = ChallengesHistoryFragment.newInstance();
                }
                return historyFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Returning null means the adapter adds no saved state for its pages to the instance
         * state.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ChallengesDashboardFragment.this.getString(tabTitles[position]);
        }

        private void addChallenge() {
            showFragment(ChallengeAddFragment.newInstance(), ChallengeAddFragment.newInstance().getTag());
        }

        public void applyFilters(HashMap<ChallengeRole, Boolean> map) {
            historyFragment.updateFilters(map);
        }

        /**
         * The null checks skip pages the pager may not have built yet, such as during the call
         * from onViewCreated right after the adapter is set.
         */
        public void refreshAll() {
            if (activeFragment != null) {
                activeFragment.refresh();
            }
            if (historyFragment != null) {
                historyFragment.resetList();
            }
        }
    }

    private void showFilterMenu() {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (filterMenu == null) {
            // Built once and reused; its listener reads and writes this fragment's filters map and
            // pushes every change to the history page.
            filterMenu = new FloatingMenuFilterChallenge(new FloatingMenuFilterChallenge.FilterListener() {
                @Override
                public void onFiltersChanged(HashMap<ChallengeRole, Boolean> map) {
                    filters = map;
                    pagerAdapter.applyFilters(map);
                }

                @Override
                public boolean isFilterEnabled(ChallengeRole role) {
                    // Returns false when the map is null or empty; otherwise the stored flag for
                    // the role decides.
                    return filters != null && !filters.isEmpty() && filters.get(role);
                }
            });
        }
        filterMenu.show(fm, FloatingMenuFilterChallenge.class.getName());
    }

    /**
     * Reloads both pages each time the fragment is shown again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pagerAdapter.refreshAll();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_filter) {
            showFilterMenu();
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem filter = menu.findItem(R.id.action_filter);
        // Current item 0 is the active tab, so the filter item appears only on the history tab.
        filter.setVisible(viewPager.getCurrentItem() != 0);
        super.onPrepareOptionsMenu(menu);
    }

    public void refreshChallenges() {
        pagerAdapter.refreshAll();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Behavior 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode; the child
        // fragment manager ties the pages to this fragment.
        pagerAdapter = new ChallengesPagerAdapter(getChildFragmentManager(), 1);
        viewPager.setAdapter(pagerAdapter);
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        PageChangeListener pageChangeListener = new PageChangeListener();
        viewPager.addOnPageChangeListener(pageChangeListener);
        refreshChallenges();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        inflater.inflate(R.menu.filter_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // The view comes from the parent's onCreateView and is checked for null before binding,
        // because mTitleApp is filled only during bind and setTitleAndFlag needs it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Objects.requireNonNull(view);
        ButterKnife.bind(this, view);
        setTitleAndFlag(mTitleApp);
        // Both roles start enabled, so isFilterEnabled returns true for them until the dialog
        // supplies a new map.
        filters.put(ChallengeRole.MANAGER, true);
        filters.put(ChallengeRole.OWN, true);
        return view;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_challenges_dashboard;
    }
}
