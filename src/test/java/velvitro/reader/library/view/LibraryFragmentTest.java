/*
 * Robolectric tests cover the bookshelf against the local stub server, which is started before the
 * class and again before each test. call reaches the server's API as another client would. settle
 * and until let the app's threads and main looper run, for a fixed time or until a condition
 * holds. Loans are made on the server before Ana logs in, so the bookshelf loads them when the
 * library tab opens. Downloads, deletes, returns and renewals go through the rows and their option
 * dialogs, with results checked both in DownloadStore and on the server.
 * aRunningDownloadIsCancelled installs an RxJava schedule hook to hold the download mid-way and
 * must remove it in finally.
 */
package velvitro.reader.library.view;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.library.domain.book.BookRecord;
import app.databinding.library.domain.book.DownloadStore;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import es.velvitro.edutecarm.R;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import velvitro.reader.main.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @Before public void freshServer() throws Exception { LibraryServer.start(8089); }

    /** Calls the stub server as another client would (the library's desk, another patron); returns the body. */
    public static String call(String method, String path, String form) throws Exception {
        // The path is relative to /opac/api/v2/, unlike the root-relative helper in
        // LoginActivityTest.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/opac/api/v2/" + path).openConnection();
        c.setRequestMethod(method);
        // A null form sends no body. Otherwise the form is sent as UTF-8 url-encoded text with the
        // method given.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(StandardCharsets.UTF_8)); }
        }
        // HttpURLConnection throws from getInputStream on error codes. Reading the error stream
        // for 400 and above returns error bodies as text instead.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void settle() throws Exception {
        // A fixed 15 rounds of 100 ms sleep and looper idling (about 1.5 s), used where there is
        // no condition to wait for.
        for (int i = 0; i < 15; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
    }

    /** Lets the app work (its threads, the main looper) until [done] holds, at most 20 s. */
    public static void until(java.util.function.BooleanSupplier done) throws Exception {
        // At most 200 × 100 ms = 20 s. It does not fail on timeout; the caller's assertion reports
        // it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        // One more idle runs main-thread work posted just as the condition became true, before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    public static void confirm() throws Exception {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    public static MainActivity open(int section) throws Exception {
        LibraryFragment.getInstance(true);
        // Start.login returns a plain Activity; the bottom navigation is on MainActivity.
        MainActivity main = (MainActivity) Start.login("11001001", "ana123");
        settle();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(section);
        settle();
        return main;
    }

    /** Ana's bookshelf, after borrowing the records at the library. */
    static RecyclerView shelf(String... recordIds) throws Exception {
        // Each record is checked out on the server for patron 1001 before open logs in, so the
        // first load of the shelf already includes them.
        for (String id : recordIds) call("POST", "records/" + id + "/checkout", "patronId=1001");
        RecyclerView list = open(R.id.nav_library).findViewById(R.id.library_list);
        // Waits for one visible row per record. With no ids there is nothing to count, so the
        // caller must wait for itself.
        if (recordIds.length > 0) until(() -> list.getChildCount() == recordIds.length);
        return list;
    }

    static String title(RecyclerView list, int i) {
        // getChildAt indexes visible rows, not adapter positions, so i must be a row currently
        // laid out.
        return ((TextView) list.getChildAt(i).findViewById(R.id.library_item_title)).getText().toString();
    }

    @Test public void theBookshelfShowsMyLoans() throws Exception {
        RecyclerView list = shelf("100001", "100004");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Field Guide to Garden Birds", title(list, 0));
        assertEquals("The Quiet Harbour", title(list, 1));
    }

    @Test public void withoutLoansTheBookshelfSaysSo() throws Exception {
        MainActivity main = open(R.id.nav_library);
        View empty = main.findViewById(R.id.library_empty);
        until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(main.getString(R.string.BOOKSHELF_EMPTY), ((TextView) empty.findViewById(R.id.text_empty_message)).getText().toString());
    }

    /**
     * Set by download from the second prompt's message and read by the test after download
     * returns.
     */
    static String sizeAsked;

    /** Opens the loan: the app asks (mobile data, size) and downloads it. */
    static BookRecord download(RecyclerView list) throws Exception {
        list.getChildAt(0).performClick();
        settle();
        // The message is read between the two confirms, so it is the text of the second dialog.
        confirm();
        sizeAsked = message();
        confirm();
        // A new DownloadStore is read on each poll so the check sees the current stored state. The
        // first stored record is assumed to be the loan just tapped.
        until(() -> new DownloadStore().getRecords().get(0).isDownloaded());
        return new DownloadStore().getRecords().get(0);
    }

    @Test public void aLoanIsDownloadedAndOpenedInTheReader() throws Exception {
        RecyclerView list = shelf("100004");
        assertTrue(download(list).isDownloaded());
        // The expected prompt is built from the resource format and the stored file's length,
        // formatted by the app's own size formatter.
        assertEquals(String.format(list.getContext().getString(R.string.BOOKSHELF_CONFIRM_DOWNLOAD),
                velvitro.reader.utils.AppUtils.formatFileSize(new app.core.library.data.BookStore().getDocumentFile("100004").length())), sizeAsked);
        // A second tap on a downloaded loan starts the reader rather than prompting again.
        list.getChildAt(0).performClick();
        settle();
        android.content.Intent reader = shadowOf(activity(list)).getNextStartedActivity();
        assertNotNull(reader);
        assertEquals(velvitro.reader.reader.base.view.ReaderViewActivity.class.getName(), reader.getComponent().getClassName());
    }

    @Test public void anAudioLoanIsStreamedInThePlayer() throws Exception {
        RecyclerView list = shelf("100008");
        list.getChildAt(0).performClick();
        settle();
        // The audio loan takes a single confirm before the player starts.
        confirm();
        // peek keeps the intent queued so getNextStartedActivity can take it on the next line.
        until(() -> shadowOf(activity(list)).peekNextStartedActivity() != null);
        android.content.Intent player = shadowOf(activity(list)).getNextStartedActivity();
        assertNotNull(player);
        assertEquals(velvitro.reader.media.view.ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
    }

    /** The download is held once the server has answered (file not yet written) while the record's ONLOAN button cancels it. */
    @Test public void aRunningDownloadIsCancelled() throws Exception {
        RecyclerView list = shelf("100004");
        // held signals that the download was caught, go releases it, and done signals that the
        // held action has finished.
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1), go = new java.util.concurrent.CountDownLatch(1), done = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicBoolean first = new java.util.concurrent.atomic.AtomicBoolean();
        // Only the first action scheduled from an OkHttp thread is wrapped, since compareAndSet
        // succeeds once. Every other action passes through unchanged.
        rx.plugins.RxJavaHooks.setOnScheduleAction(a -> !Thread.currentThread().getName().startsWith("OkHttp") || !first.compareAndSet(false, true) ? a : () -> {
            held.countDown();
            // done counts down in finally, so the test's final wait ends even when the wait is
            // interrupted and the action never runs.
            try { go.await(); a.call(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); } finally { done.countDown(); }
        });
        try {
            list.getChildAt(0).performClick();
            settle();
            // Two confirms answer the same two prompts that download answers.
            confirm();
            confirm();
            // Waits up to 20 s for the download to reach the hold; the row's progress must be
            // showing by then.
            assertTrue(held.await(20, java.util.concurrent.TimeUnit.SECONDS));
            View progress = list.getChildAt(0).findViewById(R.id.library_item_progress);
            assertEquals(View.VISIBLE, progress.getVisibility());
            MainActivity main = (MainActivity) activity(list);
            // Opens the same record's page while its download is still held.
            main.openRecord("100004", velvitro.reader.record.model.network.navigation.NavigationOrigin.CATALOG);
            settle();
            velvitro.reader.utils.widgets.ButtonView onLoan = velvitro.reader.record.view.RecordFragmentTest.find(main.getSupportFragmentManager(),
                    velvitro.reader.record.view.RecordInfoFragment.class).requireView().findViewById(R.id.btnLoan);
            // The loan button shows the already-on-loan text in upper case.
            assertEquals(velvitro.reader.utils.AppUtils.getAlreadyOnLoanText().toUpperCase(), onLoan.getText().toString());
            onLoan.performClick();
            // Checked straight after the click, without settling, so the progress must be hidden
            // synchronously.
            assertEquals(View.GONE, progress.getVisibility());
        } finally {
            // Releases the held action and removes the hook even when an assertion failed, so no
            // thread stays blocked and later tests run without the hook.
            go.countDown();
            rx.plugins.RxJavaHooks.setOnScheduleAction(null);
        }
        // Waits for the held action to finish before checking that nothing was stored or written.
        assertTrue(done.await(20, java.util.concurrent.TimeUnit.SECONDS));
        settle();
        assertFalse(new DownloadStore().getRecords().get(0).isDownloaded());
        assertFalse(new app.core.library.data.BookStore().getDocumentFile("100004").exists());
    }

    static void option(RecyclerView list, int label) throws Exception {
        list.getChildAt(0).findViewById(R.id.library_item_options).performClick();
        ListView options = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        int at = -1;
        for (int i = 0; i < options.getAdapter().getCount(); i++)
            if (options.getAdapter().getItem(i).toString().equals(list.getContext().getString(label))) at = i;
        // Both position and id are passed as the index, then the follow-up confirmation is
        // accepted.
        options.performItemClick(options.getAdapter().getView(at, null, options), at, at);
        settle();
        confirm();
    }

    @Test public void aDownloadedCopyIsDeletedAndTheLoanStays() throws Exception {
        RecyclerView list = shelf("100004");
        download(list);
        option(list, R.string.STRING_MENU_POPUP_DELETE_LABEL);
        until(() -> !new DownloadStore().getRecords().get(0).isDownloaded());
        assertFalse(new DownloadStore().getRecords().get(0).isDownloaded());
        // Deleting the copy keeps the loan as a row on the shelf.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test public void aLoanIsReturnedFromItsOptions() throws Exception {
        RecyclerView list = shelf("100001");
        option(list, R.string.STRING_MENU_POPUP_RETURN_LOAN_LABEL);
        until(() -> list.getAdapter().getItemCount() == 0);
        // The server's checkout list for patron 1001 must be an empty JSON array.
        assertEquals("[]", call("GET", "patrons/1001/checkouts", null));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test public void aLoanIsRenewed() throws Exception {
        RecyclerView list = shelf("100002");
        // The end date before renewing; the wait below ends when the stored date changes.
        String before = new DownloadStore().getRecords().get(0).getEndDate();
        list.getChildAt(0).findViewById(R.id.library_item_renew).performClick();
        until(() -> !new DownloadStore().getRecords().get(0).getEndDate().equals(before));
        String loan = call("GET", "patrons/1001/checkouts", null);
        // Raw text match on the server's JSON: one renewal counted, and the end date the app
        // stored equals the server's.
        assertTrue(loan, loan.contains("\"renewals\":1"));
        assertTrue(loan, loan.contains("\"endDate\":" + new DownloadStore().getRecords().get(0).getEndDate()));
    }

    @Test public void aRenewalIsRefusedWhileOthersWait() throws Exception {
        call("POST", "records/100001/checkout", "patronId=1001");
        // Another patron's hold on the same record is what makes the server refuse the renewal.
        call("POST", "records/100001/hold", "patronId=1002");
        RecyclerView list = shelf();
        // shelf() was called with no ids, so it did not wait for the row itself.
        until(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.library_item_renew).performClick();
        // message() returns "" when no dialog is showing, so the comparison is safe while waiting.
        until(() -> message().equals(list.getContext().getString(R.string.RENEWAL_GENERIC_ERROR)));
        assertEquals(list.getContext().getString(R.string.RENEWAL_GENERIC_ERROR), message());
        // The refused renewal leaves the server's count at zero.
        assertTrue(call("GET", "patrons/1001/checkouts", null).contains("\"renewals\":0"));
    }

    @Test public void aLoansInformationOpensItsRecord() throws Exception {
        RecyclerView list = shelf("100004");
        list.getChildAt(0).findViewById(R.id.library_item_options).performClick();
        ListView options = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        // The first option is taken by position, not by label, as the information entry.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        MainActivity main = (MainActivity) activity(list);
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Delivers the started intent back to the same MainActivity through onNewIntent, instead
        // of launching a new activity.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(main).getNextStartedActivity());
        settle();
        velvitro.reader.record.view.RecordFragment record = velvitro.reader.record.view.RecordFragmentTest.find(main.getSupportFragmentManager(), velvitro.reader.record.view.RecordFragment.class);
        assertNotNull(record);
        // The record fragment gets the record id in its arguments under this key.
        assertEquals("100004", record.getArguments().getString("bundler_record_id"));
    }

    static android.app.Activity activity(View view) {
        android.content.Context c = view.getContext();
        while (!(c instanceof android.app.Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return (android.app.Activity) c;
    }

    /** The message of the dialog on screen. */
    static String message() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // No dialog, or one that is not showing, gives "" rather than null, so callers can call
        // equals directly.
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }
}
