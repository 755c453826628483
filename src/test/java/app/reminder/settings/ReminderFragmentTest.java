/*
 * Robolectric tests of the reminder screen: adding, listing, switching off, editing, deleting, and
 * firing a reminder's alarm. The on helper checks saved state by parsing the JSON array stored
 * under "reminders" in the app's shared preferences. Robolectric's alarm and notification shadows
 * show what was scheduled and posted. addReminder drives the add form from start to finish and
 * returns the list once it shows one more row, so a test that adds twice sees the rows in the
 * order they were added. The server is restarted before each test.
 */
package app.reminder.settings;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.more.view.MoreFragmentTest;

import static app.notification.info.NotificationFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReminderFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @org.junit.Before public void freshServer() throws Exception { LibraryServer.start(8089); } // each test starts from the seed data

    static RecyclerView addReminder(Fragment reminders, String title) throws Exception {
        RecyclerView list = reminders.getView().findViewById(R.id.reminder_list);
        // Works out the row count expected after saving: the current adapter count, or zero when
        // no adapter is set yet, plus one. For example, a second add starts from 1 and waits for
        // 2.
        int n = (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + 1;
        reminders.getView().findViewById(R.id.add_button).performClick();
        ShadowLooper.idleMainLooper();
        // The add form may sit in the screen's child manager or its parent manager, so the child
        // manager is tried first and the parent second.
        Fragment add = reminders.getChildFragmentManager().findFragmentByTag(AddReminderFragment.class.getName());
        if (add == null) add = reminders.getParentFragmentManager().findFragmentByTag(AddReminderFragment.class.getName());
        View form = add.getView();
        ((TextView) form.findViewById(R.id.title_input)).setText(title);
        ((ViewGroup) form.findViewById(R.id.day_widget)).getChildAt(1).performClick();
        form.findViewById(R.id.save_button).performClick();
        // Uses the same polling as await, about 5 seconds at most, but written inline so the
        // assertion below can report detailed diagnostics.
        for (int i = 0; i < 50 && !(list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() == n); i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
        }
        // The failure message reports the adapter count (-1 when there is no adapter), the child
        // count, visibility, the latest toast, whether the form is still added, and the selected
        // days, to explain why the row didn't appear.
        assertTrue("items=" + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + " children=" + list.getChildCount()
                + " visible=" + list.getVisibility() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + " add=" + add.isAdded() + " days=" + ((velvitro.reader.settings.view.widget.DayOfWeekWidget) form.findViewById(R.id.day_widget)).getDaySelected()
,
                list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() == n);
        return list;
    }

    @Test public void aReminderIsAddedAndListed() throws Exception {
        Fragment reminders = MoreFragmentTest.open(R.id.nav_reminder);
        RecyclerView list = addReminder(reminders, "Read before bed");
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString().startsWith("Read before bed"));
    }

    /**
     * Returns the enabled flag of the first saved reminder with exactly this title, reading "[]"
     * when nothing is saved. If no reminder has this title, it throws an AssertionError that
     * includes the saved JSON.
     */
    static boolean on(String title) {
        String saved = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(app.core.data.local.LocalDataSourceImpl.FILE, 0).getString("reminders", "[]");
        for (com.google.gson.JsonElement r : com.google.gson.JsonParser.parseString(saved).getAsJsonArray())
            if (r.getAsJsonObject().get("title").getAsString().equals(title)) return r.getAsJsonObject().get("enabled").getAsBoolean();
        throw new AssertionError("no reminder " + title + " in " + saved);
    }

    @Test public void aSwitchTurnsOffItsOwnReminder() throws Exception {
        Fragment reminders = MoreFragmentTest.open(R.id.nav_reminder);
        addReminder(reminders, "Morning pages");
        RecyclerView list = addReminder(reminders, "Evening pages");
        assertTrue(on("Morning pages") && on("Evening pages"));
        ((android.widget.CompoundButton) list.getChildAt(0).findViewById(R.id.reminder_switch)).performClick();
        velvitro.reader_kotlin.ui.lists.views.UserListsFragmentTest.idle();
        assertFalse(on("Morning pages"));
        assertTrue(on("Evening pages"));
        assertFalse(((android.widget.CompoundButton) list.getChildAt(0).findViewById(R.id.reminder_switch)).isChecked());
        assertTrue(((android.widget.CompoundButton) list.getChildAt(1).findViewById(R.id.reminder_switch)).isChecked());
        // Collects the description extra from each scheduled alarm's saved intent. Only the
        // reminder that is still on may appear among them.
        java.util.List<String> alarms = new java.util.ArrayList<>();
        android.app.AlarmManager manager = (android.app.AlarmManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ALARM_SERVICE);
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : org.robolectric.Shadows.shadowOf(manager).getScheduledAlarms())
            alarms.add(org.robolectric.Shadows.shadowOf(a.operation).getSavedIntent().getStringExtra("intent_notification_description"));
        assertTrue(alarms.toString(), alarms.contains("Evening pages") && !alarms.contains("Morning pages"));
    }

    @Test public void aReminderIsEdited() throws Exception {
        Fragment reminders = MoreFragmentTest.open(R.id.nav_reminder);
        RecyclerView list = addReminder(reminders, "Morning pages");
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping a row reopens AddReminderFragment filled in with that reminder. The await lets
        // the saved title load before the test replaces it.
        Fragment edit = reminders.getChildFragmentManager().findFragmentByTag(AddReminderFragment.class.getName());
        await(() -> ((TextView) edit.getView().findViewById(R.id.title_input)).getText().toString().equals("Morning pages"));
        ((TextView) edit.getView().findViewById(R.id.title_input)).setText("Evening pages");
        edit.getView().findViewById(R.id.save_button).performClick();
        // The edit must replace the row, not add one: there is still one child, and its title now
        // starts with the new text.
        await(() -> list.getChildCount() == 1 && ((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString().startsWith("Evening pages"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test public void aDueReminderIsNotified() throws Exception {
        Fragment reminders = MoreFragmentTest.open(R.id.nav_reminder);
        addReminder(reminders, "Chapter time");
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
        // Takes the next scheduled alarm's pending intent and passes its saved intent straight to
        // the Alarm receiver, as the system would when the alarm goes off.
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm due = org.robolectric.Shadows.shadowOf(alarms).getNextScheduledAlarm();
        android.content.Intent fired = org.robolectric.Shadows.shadowOf(due.operation).getSavedIntent();
        new velvitro.reader.utils.alarms.Alarm().onReceive(app, fired);
        android.app.NotificationManager manager = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted, and its text must contain the reminder title.
        assertEquals(1, org.robolectric.Shadows.shadowOf(manager).getAllNotifications().size());
        assertTrue(org.robolectric.Shadows.shadowOf(manager).getAllNotifications().get(0).extras
                .getCharSequence(android.app.Notification.EXTRA_TEXT).toString().contains("Chapter time"));
    }

    @Test public void aReminderWithoutDaysIsRefused() throws Exception {
        Fragment reminders = MoreFragmentTest.open(R.id.nav_reminder);
        reminders.getView().findViewById(R.id.add_button).performClick();
        ShadowLooper.idleMainLooper();
        Fragment add = reminders.getChildFragmentManager().findFragmentByTag(AddReminderFragment.class.getName());
        // Saves with no title and no day set. The form must still be added afterwards, which shows
        // the save was refused.
        add.getView().findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(add.isAdded());
    }

    @Test public void aReminderIsDeleted() throws Exception {
        Fragment reminders = MoreFragmentTest.open(R.id.nav_reminder);
        RecyclerView list = addReminder(reminders, "Morning pages");
        // The long press shows a snackbar whose action opens a confirmation dialog, and that
        // dialog's positive button deletes the reminder.
        list.getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        reminders.requireActivity().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
    }
}
