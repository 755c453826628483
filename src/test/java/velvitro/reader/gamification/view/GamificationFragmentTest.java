/*
 * Covers the gamification tab against a local library server on port 8089, using the MoreScreens
 * helpers to sign in, open tabs, settle and call the server. Some tests first post an offline
 * reading so the patron has points. They then compare the ranking fragment's figures with the
 * server's own score detail. Panel tests click a ranking button, take the next started intent and
 * build that activity. They also check it by its visible text, including after a recreate.
 */
package velvitro.reader.gamification.view;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velvitro.reader.more.view.MoreScreens.*;

@RunWith(RobolectricTestRunner.class)
public class GamificationFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    private static Activity started(FragmentActivity from, Class<? extends Activity> expected) throws Exception {
        // Takes the next intent started by the activity, checks it targets the expected class,
        // then builds and sets up that activity from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return shown;
    }

    /** Ana reads a title (a reading earns points). */
    private static void read() throws Exception {
        // Posts a reading of 5 pages on record 100001 that opened 600000 ms, which is ten minutes,
        // before closing now.
        long now = System.currentTimeMillis();
        call("POST", "/Admin/rest/v1/StatisticsExternal/readings/stats_offline", "{\"userId\":\"1001\",\"id\":\"100001\",\"pages\":5,"
                + "\"dateOpen\":" + (now - 600_000) + ",\"dateClose\":" + now + "}");
    }

    @Test public void theBadgesTabListsTheLibraryBadges() throws Exception {
        FragmentActivity main = login();
        GamificationFragment gamification = open(main, R.id.nav_gamification, GamificationFragment.class);
        // Tab 0 must be the ranking tab; tab 1 is selected to bring up the badges list.
        assertEquals("Ranking", gamification.tabLayout.getTabAt(0).getText().toString());
        gamification.tabLayout.getTabAt(1).select();
        settle();
        BadgeFragment badges = find(gamification.getChildFragmentManager(), BadgeFragment.class);
        String shown = text(badges.getView());
        assertTrue(shown, shown.contains("First loan") && shown.contains("Critic"));
    }

    @Test public void withPointsAndRankingOffOnlyTheBadgesShow() throws Exception {
        FragmentActivity main = (FragmentActivity) velvitro.reader.Start.login("22002001", "dan123"); // library VLN: points and ranking off
        GamificationFragment gamification = open(main, R.id.nav_gamification, GamificationFragment.class);
        // The pager has only one page here and the tab strip is gone, so the badges are shown
        // without tabs.
        assertEquals(1, gamification.viewPager.getAdapter().getCount());
        assertEquals(android.view.View.GONE, gamification.tabLayout.getVisibility());
        String shown = text(gamification.getView());
        assertTrue(shown, shown.contains("First loan") && shown.contains("Critic") && !shown.contains("Ranking"));
        assertEquals(null, find(gamification.getChildFragmentManager(), RankingFragment.class));
    }

    @Test public void theRankingShowsMyPositionAndPoints() throws Exception {
        read();
        FragmentActivity main = login();
        GamificationFragment gamification = open(main, R.id.nav_gamification, GamificationFragment.class);
        RankingFragment ranking = find(gamification.getChildFragmentManager(), RankingFragment.class);
        JsonObject score = call("GET", "/opac/api/v2/patrons/1001/scoreDetail", null).getAsJsonObject();
        // The points must be non-zero before the comparison, otherwise an empty ranking could
        // match a zero total.
        assertTrue(score.get("total").getAsInt() > 0);
        assertEquals(score.get("total").getAsString(), ranking.currentPointGlobal.getText().toString());
        // The total position text must read "/ " and then a positive number with no leading zero,
        // such as "/ 3".
        assertTrue(ranking.positionGlobalTotal.getText().toString(), ranking.positionGlobalTotal.getText().toString().matches("/ [1-9]\\d*"));
    }

    @Test public void theRankingTableListsTheCentrePatrons() throws Exception {
        FragmentActivity main = login();
        RankingFragment ranking = find(open(main, R.id.nav_gamification, GamificationFragment.class).getChildFragmentManager(), RankingFragment.class);
        ranking.getView().findViewById(R.id.buttonRankingGlobal).performClick();
        String shown = text(started(main, RankingPanelActivity.class).getWindow().getDecorView());
        assertTrue(shown, shown.contains("Ana Torres"));
    }

    @Test public void theRankingTableStaysWhenTheScreenTurns() throws Exception {
        FragmentActivity main = login();
        RankingFragment ranking = find(open(main, R.id.nav_gamification, GamificationFragment.class).getChildFragmentManager(), RankingFragment.class);
        ranking.getView().findViewById(R.id.buttonRankingGlobal).performClick();
        // Builds the panel through an ActivityController from the started intent, so it can be
        // recreated below.
        ActivityController<RankingPanelActivity> panel = Robolectric.buildActivity(RankingPanelActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle();
        panel.recreate();
        settle();
        String shown = text(panel.get().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Ana Torres"));
    }

    @Test public void thePointsBreakdownShowsEachActivity() throws Exception {
        read();
        FragmentActivity main = login();
        RankingFragment ranking = find(open(main, R.id.nav_gamification, GamificationFragment.class).getChildFragmentManager(), RankingFragment.class);
        ranking.getView().findViewById(R.id.buttonPointGlobal).performClick();
        Activity points = started(main, RankingPointActivity.class);
        String shown = text(points.getWindow().getDecorView());
        // The breakdown screen must show the same total that the server's score detail reports
        // after the reading.
        assertTrue(shown, shown.contains(call("GET", "/opac/api/v2/patrons/1001/scoreDetail", null).getAsJsonObject().get("total").getAsString()));
    }

    @Test public void howPointsAreEarnedIsExplained() throws Exception {
        FragmentActivity main = login();
        RankingFragment ranking = find(open(main, R.id.nav_gamification, GamificationFragment.class).getChildFragmentManager(), RankingFragment.class);
        ranking.getView().findViewById(R.id.txtMoreInformationGlobal).performClick();
        String shown = text(started(main, InformationPointActivity.class).getWindow().getDecorView());
        // Only checks that more than 40 characters of explanation are shown, not the wording.
        assertTrue(shown, shown.length() > 40);
    }
}
