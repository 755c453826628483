/*
 * Exercises the challenges screens against the stub server as patron 1001. Each test logs in
 * through MoreScreens and opens the dashboard from the navigation. It then works on the active
 * list, the add form or the history page, settling pending work between steps. Server state is
 * read back through mine, which fetches the patron's challenges from the server. row and pickDay
 * find views by the shown name or by the calendar day, and fail with the screen's text when
 * nothing matches.
 */
package velvitro.reader.challenge.view;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import java.text.DateFormat;
import java.util.Calendar;
import velvitro.reader.utils.widgets.calendar.CalendarBottomSheetDialog;
import velvitro.reader.challenge.view.widgets.FloatingMenuFilterChallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static velvitro.reader.more.view.MoreScreens.*;

@RunWith(RobolectricTestRunner.class)
public class ChallengesDashboardFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    /**
     * One week in milliseconds, 7 × 24 × 3600 × 1000 = 604,800,000, used to set deadlines a week
     * ahead.
     */
    private static final long WEEK = 7L * 24 * 3600 * 1000;

    /**
     * Opens the dashboard and returns the active-challenges fragment found in the dashboard's
     * child fragment manager.
     */
    private static ChallengesFragment active(FragmentActivity main) throws Exception {
        return find(open(main, R.id.nav_challenges, ChallengesDashboardFragment.class).getChildFragmentManager(), ChallengesFragment.class);
    }

    private static View row(RecyclerView list, String name) {
        // Zero specs are UNSPECIFIED; the 480×2000 layout that follows makes the list bind enough
        // rows for the lookup below.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tvChallengeName)).getText().toString())) return list.getChildAt(i);
        // No row matches; the list's text is printed to show which names were there.
        throw new AssertionError("no row " + name + " in\n" + text(list));
    }

    private static JsonArray mine() throws Exception {
        // Reads the patron's challenges directly from the stub server, so checks see stored data
        // rather than the screen.
        return call("GET", "/opac/api/v2/patrons/1001/challenges", null).getAsJsonArray();
    }

    @Test public void activeChallengesShowTheirProgress() throws Exception {
        FragmentActivity main = login();
        ChallengesFragment challenges = active(main);
        View row = row(challenges.rvChallenges, "Borrowing season");
        // Expects 0 of 5 checkouts, formatted through the app's own string resource, so the check
        // holds in any locale.
        assertEquals(main.getString(R.string.CHALLENGES_PROGRESS_CHECKOUTS, 0, 5),
                ((TextView) row.findViewById(R.id.tvChallengeProgress)).getText().toString());
        // A past challenge must not appear among the active ones; pastChallengesAreInTheHistory
        // finds it in the history.
        assertFalse(text(challenges.getView()).contains("Summer of reading"));
    }

    @Test public void aPatronCreatesAChallenge() throws Exception {
        FragmentActivity main = login();
        ChallengesDashboardFragment dashboard = open(main, R.id.nav_challenges, ChallengesDashboardFragment.class);
        find(dashboard.getChildFragmentManager(), ChallengesFragment.class).btAddChallenge.performClick();
        settle();
        ChallengeAddFragment add = find(dashboard.getChildFragmentManager(), ChallengeAddFragment.class);
        View form = add.getView();
        ((TextView) form.findViewById(R.id.etChallengeName)).setText("Ten novels");
        ((TextView) form.findViewById(R.id.etChallengeAmount)).setText("10");
        // Chooses the titles-read kind, which the server later reports as TITLES_READ_CHALLENGE.
        form.findViewById(R.id.rbChallengeTitlesRead).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Tapping the deadline field opens the calendar sheet in the add fragment's child fragment
        // manager.
        form.findViewById(R.id.tvChallengeDeadline).performClick();
        settle();
        View calendar = pickDay(find(add.getChildFragmentManager(), CalendarBottomSheetDialog.class).getView(), tomorrow);
        assertEquals("Cancel", ((TextView) calendar.findViewById(R.id.btnCancel)).getText().toString());
        assertEquals("Select", ((TextView) calendar.findViewById(R.id.btnSelect)).getText().toString());
        calendar.findViewById(R.id.btnSelect).performClick();
        settle();
        // The field shows the chosen day in the default locale's medium date format.
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(tomorrow.getTime()),
                ((TextView) form.findViewById(R.id.tvChallengeDeadline)).getText().toString());
        form.findViewById(R.id.btCreateChallenge).performClick();
        settle();
        assertTrue(mine().toString(), mine().toString().contains("\"name\":\"Ten novels\""));
        assertTrue(mine().toString().contains("TITLES_READ_CHALLENGE"));
        // For the new challenge, the stored endDate must fall on tomorrow's day of the year; the
        // time of day is not compared.
        for (com.google.gson.JsonElement c : mine()) if (c.toString().contains("Ten novels")) {
            Calendar deadline = Calendar.getInstance();
            deadline.setTimeInMillis(c.getAsJsonObject().get("endDate").getAsLong());
            assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), deadline.get(Calendar.DAY_OF_YEAR));
        }
        // A successful create closes the form.
        assertFalse(add.isAdded());
        assertTrue(text(dashboard.getView()), text(dashboard.getView()).contains("Ten novels"));
    }

    /** On the calendar dialog [calendar] (opened on this month, days before today greyed out): goes to [day]'s month and taps it. */
    private static View pickDay(View calendar, Calendar day) throws Exception {
        MaterialCalendarView month = calendar.findViewById(R.id.calendarView);
        Calendar today = Calendar.getInstance();
        // The calendar must open on the current month; the single next-month tap below relies on
        // this.
        assertEquals(today.get(Calendar.MONTH), month.getCurrentDate().getMonth());
        // Only when tomorrow falls in the next month, as it does on the last day of a month, taps
        // the view at index 2 of the calendar's first child.
        if (day.get(Calendar.MONTH) != today.get(Calendar.MONTH)) ((ViewGroup) month.getChildAt(0)).getChildAt(2).performClick(); // the next-month arrow
        settle();
        View cell = null;
        // getTouchables lists only views that can be tapped; views that are not days are skipped
        // by class name.
        for (View v : month.getTouchables()) { // the days the user can tap
            if (!v.getClass().getSimpleName().equals("DayView")) continue;
            // getDate is looked up and called by reflection on the day view's own class, with
            // access forced open.
            java.lang.reflect.Method date = v.getClass().getMethod("getDate");
            date.setAccessible(true);
            CalendarDay d = (CalendarDay) date.invoke(v);
            if (d.equals(CalendarDay.from(day))) cell = v;
            // Checks every tappable day along the way: none may be earlier than today.
            assertFalse(d + " can be tapped", d.isBefore(CalendarDay.today()));
        }
        // No tappable cell holds the day, so the month's text is the failure message.
        assertNotNull(text(month), cell);
        cell.performClick();
        return calendar;
    }

    @Test public void aChallengeWithoutNameIsRefused() throws Exception {
        // Counted before the login, so any challenge the refused form created would show up as a
        // higher count.
        int before = mine().size();
        FragmentActivity main = login();
        ChallengesDashboardFragment dashboard = open(main, R.id.nav_challenges, ChallengesDashboardFragment.class);
        find(dashboard.getChildFragmentManager(), ChallengesFragment.class).btAddChallenge.performClick();
        settle();
        ChallengeAddFragment add = find(dashboard.getChildFragmentManager(), ChallengeAddFragment.class);
        ((TextView) add.getView().findViewById(R.id.etChallengeAmount)).setText("3");
        // Sets a deadline one week ahead directly, without the calendar, so the name is the only
        // field left empty.
        add.onDateSelected(System.currentTimeMillis() + WEEK);
        add.getView().findViewById(R.id.btCreateChallenge).performClick();
        settle();
        assertEquals(before, mine().size());
        // A refused form stays on screen.
        assertTrue(add.isAdded());
        main.onBackPressed(); // the device's Back leaves the form for the dashboard, then the dashboard for the menu
        settle();
        assertFalse(add.isAdded());
        // After Back the dashboard's container is visible again and the toolbar title is
        // Challenges.
        assertEquals(View.VISIBLE, dashboard.getView().findViewById(R.id.main_framelayout).getVisibility());
        assertEquals("Challenges", String.valueOf(((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getTitle()));
        // A second Back leaves the dashboard for the More menu.
        main.onBackPressed();
        settle();
        assertFalse(dashboard.isAdded());
        assertEquals("More", String.valueOf(((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getTitle()));
    }

    @Test public void aLibraryChallengeCannotBeDeleted() throws Exception {
        ChallengesFragment challenges = active(login());
        // Borrowing season is a library challenge, so tapping its delete icon must bring up a
        // dialog with the delete error text.
        row(challenges.rvChallenges, "Borrowing season").findViewById(R.id.ivDeleteChallenge).performClick();
        settle();
        assertTrue(dialogText(), dialogText().contains(challenges.getString(R.string.CHALLENGES_DELETE_ERROR)));
        // The challenge is still stored on the server.
        assertTrue(mine().toString().contains("Borrowing season"));
    }

    @Test public void aPatronDeletesOwnChallenge() throws Exception {
        // Creates a patron challenge on the server before the login, so the list loads it; its
        // deadline is one week ahead.
        call("POST", "/opac/api/v2/groups/VLC/challenges?userId=1001", "{\"name\":\"Two plays\",\"amount\":2,\"endDate\":" + (System.currentTimeMillis() + WEEK) + "}");
        ChallengesFragment challenges = active(login());
        row(challenges.rvChallenges, "Two plays").findViewById(R.id.ivDeleteChallenge).performClick();
        settle();
        // Confirms the deletion dialog.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(mine().toString(), mine().toString().contains("Two plays"));
        // Lays the list out again, so its rows reflect the adapter after the deletion.
        challenges.rvChallenges.measure(0, 0);
        challenges.rvChallenges.layout(0, 0, 480, 2000);
        assertFalse(text(challenges.rvChallenges), text(challenges.rvChallenges).contains("Two plays"));
    }

    @Test public void pastChallengesAreInTheHistory() throws Exception {
        FragmentActivity main = login();
        ChallengesDashboardFragment dashboard = open(main, R.id.nav_challenges, ChallengesDashboardFragment.class);
        // Page 1 of the dashboard's pager is the history.
        dashboard.viewPager.setCurrentItem(1);
        settle();
        ChallengesHistoryFragment history = find(dashboard.getChildFragmentManager(), ChallengesHistoryFragment.class);
        assertTrue(text(history.getView()), text(history.getView()).contains("Summer of reading"));
    }

    @Test public void theHistoryFiltersByWhoCreatedTheChallenge() throws Exception {
        FragmentActivity main = login();
        ChallengesDashboardFragment dashboard = open(main, R.id.nav_challenges, ChallengesDashboardFragment.class);
        dashboard.viewPager.setCurrentItem(1);
        settle();
        // Sends the filter action straight to the fragment instead of tapping the toolbar menu.
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        settle();
        FloatingMenuFilterChallenge filter = find(main.getSupportFragmentManager(), FloatingMenuFilterChallenge.class);
        // Toggles the check_text_manager option in the filter dialog and confirms it; Summer of
        // reading must then be gone from the history.
        filter.getDialog().findViewById(R.id.check_text_manager).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        ChallengesHistoryFragment history = find(dashboard.getChildFragmentManager(), ChallengesHistoryFragment.class);
        assertFalse(text(history.getView()), text(history.getView()).contains("Summer of reading"));
    }
}
