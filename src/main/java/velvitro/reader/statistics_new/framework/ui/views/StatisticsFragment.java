/*
 * Phone version of the statistics screen: a ViewPager with two tabs, latest use at position 0 and
 * totals at 1, linked to a TabLayout. onViewCreated builds the pager adapter and then starts
 * loading. Presenter data goes through the adapter to whichever tab fragments it has already
 * created. The toolbar share action enters share mode for the current page, and taps on the option
 * views reach handleShareClick with the current page as the tab position.
 */
package velvitro.reader.statistics_new.framework.ui.views;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import es.velvitro.edutecarm.R;

public class StatisticsFragment extends StatisticsBaseFragment implements StatisticsView {
    /**
     * The order of this array fixes the tab positions and titles, and its length is the page
     * count.
     */
    private final int[] tabTitles = new int[]{
            R.string.STATS_TITLE_LAST_USAGE,
            R.string.STRING_STATISTICS_LABEL_TOTAL
    };

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private StatisticsPagerAdapter pagerAdapter;

    public static StatisticsFragment newInstance() {
        final StatisticsFragment statisticsFragment = new StatisticsFragment();
        statisticsFragment.setArguments(new Bundle());
        return statisticsFragment;
    }

    @Override
    public void updateContent(List<Object> resources) {
        pagerAdapter.updateData(resources);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns false for any other item so it can be handled elsewhere.
        if (menuItem.getItemId() == R.id.action_shared) {
            shareStatistics(viewPager.getCurrentItem());
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Depends on action_shared being in the menu, which onCreateOptionsMenu inflates from
        // statistics_menu.
        menu.findItem(R.id.action_shared).setVisible(shareEnabled);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // With only two pages, a limit of 2 keeps both pages alive once they are created.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new StatisticsPagerAdapter(getChildFragmentManager(), 1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Loading must start after the adapter is set, because updateContent calls pagerAdapter
        // directly.
        loadData();
    }

    @OnClick({R.id.backgroundStatistics, R.id.statistics_scorm, R.id.statistics_video, R.id.statistics_audio, R.id.statistics_all, R.id.statistics_ebook})
    public void onClick(View FragmentStatePagerAdapter) {
        // The clicked view's id selects the resource type, and the pager's current item (0 or 1)
        // acts as the tab position.
        handleShareClick(FragmentStatePagerAdapter.getId(), viewPager.getCurrentItem());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.statistics_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_statistics2, viewGroup, false);
        bindViews(rootView);
        ButterKnife.bind(this, rootView);

        setTitleAndFlag(mTitle);
        return rootView;
    }

    /**
     * Keeps one instance per tab and pushes new data straight to the instances it has created.
     */
    public class StatisticsPagerAdapter extends FragmentStatePagerAdapter {
        StatisticsLatestUseFragment latestUseFragment;
        StatisticsTotalFragment totalFragment;

        List<Object> data;

        public StatisticsPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(tabTitles[position]);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the latest-use fragment and any other position gives totals. Repeat
            // calls return the same cached instance.
            if (position == 0) {
                if (latestUseFragment == null) {
                    latestUseFragment = StatisticsLatestUseFragment.newInstance();
                }
                return latestUseFragment;
            } else {
                if (totalFragment == null) {
                    totalFragment = StatisticsTotalFragment.newInstance();
                }
                return totalFragment;
            }
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        /**
         * Tabs that getItem has not created yet are skipped here.
         */
        public void updateData(List<Object> data) {
            this.data = data;

            if (latestUseFragment != null) latestUseFragment.updateData(data);
            if (totalFragment != null) totalFragment.updateData(data);
        }
    }
}
