/*
 * Hosts the gamification section as a ViewPager with tabs whose pages are a RankingFragment and a
 * BadgeFragment, depending on which features the GamificationConfig reports as enabled.
 * onCreateView reads those flags and the preference settings and sets the section title.
 * onViewCreated, which runs afterwards, builds the pager adapter from the same flags, so the flags
 * must be set before the pager exists. The adapter creates the two child fragments lazily and
 * caches them in fields, and selecting page 1 logs an analytics event.
 */
package velvitro.reader.gamification.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import app.databinding.gamification.presenter.GamificationConfig;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.AppUtils;

public class GamificationFragment extends MainContainerFragment implements RankingPointsView, ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPagerGamification)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private SectionsPagerAdapter pagerAdapter;
    private GamificationConfig config;
    private boolean showScoreTitle;
    private RankingFragment rankingFragment;
    private BadgeFragment badgeFragment;
    private String sectionTitle;
    private boolean hasScore;
    private boolean hasBadges;

    public static GamificationFragment newInstance() {
        return new GamificationFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rankingFragment != null)
            rankingFragment.detachPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With at most two pages, a limit of 2 keeps both pages alive once created instead of
        // destroying the one off screen.
        viewPager.setOffscreenPageLimit(2);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed and the
        // other stays at most started, so a child's onResume, such as BadgeFragment loading
        // badges, runs when its page becomes current.
        pagerAdapter = new SectionsPagerAdapter(getChildFragmentManager(), androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs are hidden unless both features are enabled, which matches getCount returning 1 in
        // that case.
        if ((!hasScore) || (!hasBadges)) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_more_gamification;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        // The score title is used only when points are on and the ranking is off.
        showScoreTitle = PreferenceStore.getInstance().getConfiguration().getGamificationSettings().isPointsEnabled()
                && !PreferenceStore.getInstance().getConfiguration().getGamificationSettings().isRankingEnabled();
        config = new GamificationConfig(this);
        hasScore = config.isScoreEnabled();
        hasBadges = config.isBadgesEnabled();
        // hasScore decides which of the two string resources getRankingTitle receives for the
        // section title.
        sectionTitle = AppUtils.getRankingTitle("", (hasScore ? R.string.GAMIFICATION_SECTION_TITLE : R.string.GAMIFICATION_RANKINGS_SECTION_TITLE), getContext(), true);
        setTitleAndFlag(sectionTitle);
        return v;
    }

    @Override
    protected void setMainFrameHidden(boolean hidden) {
        super.setMainFrameHidden(hidden);
        // Hiding or showing the main frame is forwarded to onHiddenChanged, so the fragment gets
        // the same callback as a normal hide or show.
        onHiddenChanged(hidden);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }

    @Override
    public void onRankingEmpty() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 exists only when both features are enabled, and in that case it is the badge
        // page.
        if (position == 1) {
            AnalyticsTracker.getInstance().logEvent("event_access_badges");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            // With both features enabled there are 2 pages (ranking, then badges); with one or
            // neither enabled there is 1.
            return (hasBadges && hasScore) ? 2 : 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Example: with hasBadges true and showScoreTitle false, page 0 gets the rankings
            // title and page 1 the badges title; when hasBadges is false, every page gets the
            // badges title.
            int title = (position == 0 && hasBadges) ? (showScoreTitle ? R.string.GAMIFICATION_SCORE_SECTION_TITLE : R.string.GAMIFICATION_RANKINGS_SECTION_TITLE)
                    : R.string.GAMIFICATION_BADGES_SECTION_TITLE;
            return App.getStringRes(title);
        }

        @Override
        public Fragment getItem(int position) {
            // With a single page the position is ignored and the first matching check decides
            // which cached fragment is returned; with both features on, position 0 is ranking and
            // position 1 is badges.
            if (!hasBadges) {
                if (badgeFragment == null)
                    badgeFragment = BadgeFragment.newInstance();
                return badgeFragment;
            }
            if (!hasScore) {
                if (rankingFragment == null)
                    rankingFragment = RankingFragment.newInstance();
                return rankingFragment;
            }

            if (position == 0) {
                if (rankingFragment == null)
                    rankingFragment = RankingFragment.newInstance();
                return rankingFragment;
            }
            if (badgeFragment == null)
                badgeFragment = BadgeFragment.newInstance();
            return badgeFragment;
        }

    }

}
