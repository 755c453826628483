/*
 * Robolectric tests cover the reading statistics screen for Ana against a local LibraryServer,
 * using the MoreScreens helpers (call, login, open, find, settle, text). readElsewhere() posts a
 * finished session to the server's external statistics endpoint, and the tests then check totals,
 * the latest-use tab, the empty view and sharing. Two tests record sessions locally through
 * ReadingAnalytics and check whether opening the screen uploads them and clears App's event table,
 * or keeps them while the server is down.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import app.core.analytics.tracking.ReadingAnalytics;
import com.google.gson.JsonObject;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import velvitro.reader.base.view.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velvitro.reader.more.view.MoreScreens.*;

@RunWith(RobolectricTestRunner.class)
public class StatisticsFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    /** A reading session of "The Quiet Harbour" that another device of Ana's reported. */
    private static void readElsewhere() throws Exception {
        long now = System.currentTimeMillis();
        // The session lasts one hour: dateOpen is now minus 3,600,000 ms and dateClose is now,
        // with 12 pages read and 40% reached for patron 1001 on record 100001.
        call("POST", "/Admin/rest/v1/StatisticsExternal/readings/stats_offline", "{\"userId\":\"1001\",\"id\":\"100001\",\"pages\":12,"
                + "\"readingPercentage\":40,\"dateOpen\":" + (now - 3_600_000) + ",\"dateClose\":" + now + "}");
    }

    @Test public void theTotalsShowWhatThePatronRead() throws Exception {
        readElsewhere();
        FragmentActivity main = login();
        StatisticsFragment stats = open(main, R.id.nav_statistics, StatisticsFragment.class);
        // Page 1 of the view pager holds the totals; the expected text is formatted from
        // STATS_TOTAL_ITEMS with totalEbooks as the server reports it, so the count is not
        // hard-coded.
        stats.viewPager.setCurrentItem(1);
        settle();
        String shown = text(stats.getView());
        long titles = call("GET", "/Admin/rest/v1/StatisticsExternal/readings/stats?user=1001", null).getAsJsonObject().get("totalEbooks").getAsLong();
        assertTrue(shown, shown.contains(main.getString(R.string.STATS_TOTAL_ITEMS, titles)));
    }

    @Test public void theLatestUseTabShowsTheLastTitleRead() throws Exception {
        // The server's "readingEvents" rows are cleared so the session posted next is the latest
        // one.
        velvitro.reader_kotlin.ui.lists.views.UserListsFragmentTest.rows("readingEvents").clear();
        readElsewhere();
        StatisticsFragment stats = open(login(), R.id.nav_statistics, StatisticsFragment.class);
        StatisticsLatestUseFragment latest = find(stats.getChildFragmentManager(), StatisticsLatestUseFragment.class);
        // measure(0, 0) passes UNSPECIFIED specs; the layout then binds rows so their text can be
        // read.
        latest.rvList.measure(0, 0);
        latest.rvList.layout(0, 0, 480, 2000);
        String shown = text(latest.getView());
        assertTrue(shown, shown.contains("The Quiet Harbour"));
    }

    @Test public void nothingReadShowsTheEmptyView() throws Exception {
        // Ben (card 11001002) is expected to have no reading, so the empty view shows and sharing
        // stays off.
        StatisticsFragment stats = open((FragmentActivity) velvitro.reader.Start.login("11001002", "ben123"), R.id.nav_statistics, StatisticsFragment.class);
        assertEquals(android.view.View.VISIBLE, stats.emptyView.getVisibility());
        assertTrue(!stats.shareEnabled);
    }

    @Test public void sharingTheEbookStatisticsOpensTheShareSheet() throws Exception {
        readElsewhere();
        FragmentActivity main = login();
        StatisticsFragment stats = open(main, R.id.nav_statistics, StatisticsFragment.class);
        assertTrue(stats.shareEnabled);
        // shareStatistics(0) shows the share options; clicking the ebook option starts a chooser,
        // whose inner EXTRA_INTENT carries the shared text.
        stats.shareStatistics(0);
        settle();
        stats.getView().findViewById(R.id.statistics_ebook).performClick();
        settle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("The Quiet Harbour"));
    }

    @Test public void sessionsReadOfflineAreUploadedWhenStatisticsOpen() throws Exception {
        // The server total is read first, so the assertion checks an increase of one rather than
        // an absolute number.
        int before = call("GET", "/Admin/rest/v1/StatisticsExternal/readings/stats?user=1001", null).getAsJsonObject().get("totalSessions").getAsInt();
        FragmentActivity main = login();
        ReadingAnalytics reading = new ReadingAnalytics();
        // Two progress reports on the same record, then a pause, are expected to count as one
        // session on the server.
        reading.trackProgress("100002", "L1", 3, 10);
        reading.trackProgress("100002", "L1", 9, 25);
        reading.setPaused(true);
        open(main, R.id.nav_statistics, StatisticsFragment.class);
        JsonObject summary = call("GET", "/Admin/rest/v1/StatisticsExternal/readings/stats?user=1001", null).getAsJsonObject();
        assertEquals(before + 1, summary.get("totalSessions").getAsInt());
        // The upload must also empty the local event table, so the session is not sent twice.
        assertTrue(App.getDatabase().getEventDao().getAll().isEmpty());
    }

    @Test public void aSessionTheServerDidNotTakeStaysOnTheDevice() throws Exception {
        FragmentActivity main = login();
        ReadingAnalytics reading = new ReadingAnalytics();
        reading.trackProgress("100002", "L1", 3, 10);
        reading.setPaused(true);
        // With the server down, the upload fails and the one local event must stay; finally
        // restarts the server for the later tests and for stopServer.
        LibraryServer.stop();
        try {
            open(main, R.id.nav_statistics, StatisticsFragment.class);
            assertEquals(1, App.getDatabase().getEventDao().getAll().size());
        } finally {
            LibraryServer.start(8089);
        }
    }
}
