/*
 * Shows a full-screen ranking panel with one or two swipeable pages: a platform table and, when
 * allowed, a centre table, each drawn by a RankingPanelFragment. onCreate reads a RankingResponse
 * and a monthly-or-global flag from the launching intent into fields, then builds the pager from
 * those fields, so the reading must come first. The adapter caches both fragments in activity
 * fields, and recreated fragments read their tables back from this activity. Each page change logs
 * an analytics event that names both the page and the period.
 */
package velvitro.reader.gamification.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.edutecarm.R;

import app.base.ui.BaseActivity;

import java.util.HashMap;

import velvitro.reader.base.view.App;
import velvitro.reader.gamification.model.network.dto.RankingList;
import velvitro.reader.gamification.model.network.dto.RankingResponse;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.PreferenceStore;

public class RankingPanelActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPagerRankingPanel)
    ViewPager viewPagerRankingPanel;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.dateCurrentMonth)
    AppCompatTextView dateCurrentMonth;

    /**
     * Package-visible so that RankingPanelFragment can read the labels and both tables when the
     * system recreates it without its constructor arguments.
     */
    RankingResponse rankingResponse;
    HashMap<String, String> labels;
    RankingList platformRanking, centreRanking;
    private RankingPagerAdapter pagerAdapter;
    private RankingPanelFragment platformFragment, centreFragment;
    /**
     * True for the all-time tables and false for the current month's; it also picks the analytics
     * event names.
     */
    private boolean isGlobal;
    /**
     * Stays false unless the configured scope is "center" and the centre table has at least one
     * entry; it alone decides whether the pager has a second page.
     */
    private boolean hasCentreRanking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamification_ranking_panel);
        ButterKnife.bind(this);
        hideActionBarIfShown();

        // Must run before setupViewPager, which reads isGlobal and centreRanking and whose adapter
        // reads hasCentreRanking.
        readIntentExtras();

        setupViewPager();
    }

    private void readIntentExtras() {
        this.rankingResponse = getIntent().
            getParcelableExtra("ranking_response_object");

        // Without a response, every table stays null and both flags stay false, so the pager
        // reports a single platform page.
        if (rankingResponse != null) {

            labels = rankingResponse.getLabels();

            final Intent intent = getIntent();
            isGlobal = intent.getBooleanExtra("ranking_type_month_all", false);
            // With the extra set to true, both tables come from the global pair, otherwise from
            // the monthly pair; a missing extra counts as monthly.
            platformRanking = isGlobal
                ? rankingResponse.getGlobalPlatformRanking()
                : rankingResponse.getMonthlyPlatformRanking();
            centreRanking = isGlobal
                ? rankingResponse.getGlobalCentreRanking()
                : rankingResponse.getMonthlyCentreRanking();

            final String rankingScope =
                PreferenceStore.getInstance().getConfiguration()
                    .getGamificationConfiguration().getRankingScope();
            if (rankingScope.equals("center")) {
                hasCentreRanking = centreRanking != null && centreRanking.getEntries().size() > 0;
            }
        }
    }

    private void setupViewPager() {
        // The month label appears only for monthly tables, where it names the current month and
        // year.
        if (isGlobal) {

            dateCurrentMonth.setVisibility(View.GONE);
        } else {

            dateCurrentMonth.setText(AppUtils.getCurrentMonthYear());
        }

        // A limit of 2 covers both pages, so neither page is torn down while swiping between them.
        viewPagerRankingPanel.setOffscreenPageLimit(2);
        // Behavior 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode, so only the
        // visible page reaches the resumed state.
        pagerAdapter = new RankingPagerAdapter(getSupportFragmentManager(), 1);
        viewPagerRankingPanel.setAdapter(pagerAdapter);
        viewPagerRankingPanel.addOnPageChangeListener(this);

        tabLayout.setupWithViewPager(viewPagerRankingPanel);

        // The tab bar is hidden only when no centre table exists at all, independently of the page
        // count taken from hasCentreRanking.
        if (centreRanking == null) tabLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.imageClose)
    public void closeActivity() {
        onBackPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is the platform page and any other position is the centre page, matching
        // getItem and getPageTitle.
        if (position == 0) {
            AnalyticsTracker.getInstance()
                    .logEvent(isGlobal
                            ? "event_access_global_top_ten_by_platform"
                            : "event_access_monthly_top_ten_by_platform");
        } else {
            AnalyticsTracker.getInstance()
                    .logEvent(isGlobal
                            ? "event_access_global_top_ten_by_centre"
                            : "event_access_monthly_top_ten_by_centre");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class RankingPagerAdapter extends FragmentStatePagerAdapter {

        public RankingPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // Fragments are created once and kept in activity fields, so later requests for
                // the same position return the same instance.
                if (platformFragment == null) {
                    platformFragment = new RankingPanelFragment(platformRanking, labels);
                }
                return platformFragment;
            }
            if (centreFragment == null) {
                centreFragment = new RankingPanelFragment(centreRanking, labels);
                // The flag lets a recreated fragment, which has lost its constructor arguments,
                // pick centreRanking instead of platformRanking.
                Bundle args = new Bundle();
                args.putBoolean("bundle_centre_ranking", true);
                centreFragment.setArguments(args);
            }
            return centreFragment;
        }

        @Override
        public int getCount() {
            return hasCentreRanking ? 2 : 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return App.getStringRes(position == 0
                ? R.string.GAMIFICATION_RANKING_BY_PLATFORM
                : R.string.GAMIFICATION_RANKING_BY_CENTRE);
        }
    }

}
