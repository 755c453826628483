/*
 * Tests reading features of the open EPUB: jumping through the index, search with and without
 * matches, read-aloud and its control panel, and resuming the saved position after the book is
 * reopened. The local server is restarted for every test. pageLoaded and script replay what the
 * web engine and the chapter's script would report, since no page code runs under Robolectric.
 * progress reads the page-progress label, and search fills and submits the search dialog.
 */
package velvitro.reader.reader.containerReader.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import es.velvitro.edutecarm.R;
import java.lang.reflect.Method;
import libraryserver.LibraryServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;
import velvitro.reader.reader.base.view.ReaderViewActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static velvitro.reader.reader.base.view.ReaderViewActivityTest.*;

@RunWith(RobolectricTestRunner.class)
public class ContainerReaderFragmentTest {
    @Before public void server() throws Exception {
        LibraryServer.start(8089);
        // Resets ButterKnife's static debounce flag so each test's first tap is not swallowed.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }
    @After public void stopServer() { LibraryServer.stop(); }

    static WebView web(ReaderViewActivity reader) {
        return find(pages(reader).getReaderView().getItemView(), WebView.class);
    }

    /** The web engine finishes loading the chapter it was given, and the chapters it is given next. */
    public static void pageLoaded(ReaderViewActivity reader) {
        WebView web = web(reader);
        // The shadow runs the client callbacks for the current load, then onPageFinished is called
        // with the base URL of the last loadDataWithBaseURL, so the reader sees the address it
        // actually loaded.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        ShadowLooper.idleMainLooper();
    }

    /** A call of the chapter's script to the reader (what the page does on scroll or selection). */
    public static void script(ReaderViewActivity reader, String call, Object... args) throws Exception {
        Object bridge = shadowOf(web(reader)).getJavascriptInterface("VelvitroReader");
        // getMethods sees only public methods, including inherited ones, unlike bridge in the
        // notes tests, which also reaches non-public declared ones.
        for (Method m : bridge.getClass().getMethods())
            if (m.getName().equals(call)) { m.setAccessible(true); m.invoke(bridge, args); }
        ShadowLooper.idleMainLooper();
    }

    static String progress(ReaderViewActivity reader) {
        return ((TextView) reader.findViewById(R.id.container_reader_page_progress)).getText().toString();
    }

    static AlertDialog search(ReaderViewActivity reader, String words) {
        reader.findViewById(R.id.ibNavigationSearch).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        find(ask.getWindow().getDecorView(), EditText.class).setText(words);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Returns whatever alert dialog is newest after submitting. On a hit this is the results
        // list; a no-match message is read with ShadowDialog in its test instead.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test public void theIndexTakesTheReaderToTheStartOfAChapter() throws Exception {
        ReaderViewActivity reader = epub();
        pageLoaded(reader);
        // A scroll fraction of 0.6 shows as "60 %", the fraction times 100 followed by a space and
        // a percent sign; 0.4 later shows as "40 %".
        script(reader, "onScroll", 0.6, 3);
        assertEquals("60 %", progress(reader));
        reader.findViewById(R.id.ibNavigationIndex).performClick();
        AlertDialog index = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = find(index.getWindow().getDecorView(), ListView.class);
        assertEquals("The Quiet Harbour", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.cellTextView)).getText().toString());
        // The first index entry is the book's title entry. Choosing it closes the dialog and
        // resets progress to "0 %".
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(index.isShowing());
        assertEquals("0 %", progress(reader));
    }

    @Test public void aSearchListsWhereTheWordsAreAndMarksThemOnThePage() throws Exception {
        ReaderViewActivity reader = epub();
        pageLoaded(reader);
        AlertDialog results = search(reader, "winter storm");
        String hit = String.valueOf(results.getListView().getAdapter().getItem(0));
        assertTrue(hit, hit.startsWith("The Quiet Harbour: ") && hit.contains("a long winter storm"));
        // Choosing the first hit must make the reader's last script call mark the searched words
        // with the find class on the page.
        results.getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("vrMark(\"winter storm\",'vr-find')", shadowOf(web(reader)).getLastEvaluatedJavascript());
    }

    @Test public void aSearchWithNoMatchSaysSo() throws Exception {
        ReaderViewActivity reader = epub();
        pageLoaded(reader);
        search(reader, "lighthouse");
        androidx.appcompat.app.AlertDialog error = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No results found", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
    }

    @Test public void readAloudSpeaksThePageAndItsPanelPausesAndSetsTheSpeed() throws Exception {
        ReaderViewActivity reader = epub();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never finishes initialising by itself, so the test calls the init
        // listener with SUCCESS before read-aloud starts.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        reader.findViewById(R.id.ibNavigationListen).performClick();
        ShadowLooper.idleMainLooper();
        String page = "The Quiet Harbour A fishing town waits out a long winter storm.";
        assertEquals(page, shadowOf(engine).getLastSpokenText());
        assertEquals(android.view.View.VISIBLE, reader.findViewById(R.id.reader_tts_item_view).getVisibility());
        assertEquals(page, ((TextView) reader.findViewById(R.id.tvTtsText)).getText().toString());
        PopupWindow panel = shadowOf(reader.getApplication()).getLatestPopupWindow();
        panel.getContentView().findViewById(R.id.toggleplay).performClick();
        // The toggle in the panel pauses speech by stopping the engine.
        assertTrue(shadowOf(engine).isStopped());
        SeekBar speed = panel.getContentView().findViewById(R.id.playspeedseekbar);
        speed.setProgress(67);
        // setProgress alone does not run onStopTrackingTouch, so it is called directly to apply
        // the speed.
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        assertEquals("1.5x", ((TextView) panel.getContentView().findViewById(R.id.speedratelabel)).getText().toString());
        // The rate sits in the engine's private parameter bundle and is read by reflection; 1.5x
        // is stored as 150, the speed times 100.
        assertEquals(150, ((Bundle) ReflectionHelpers.getField(engine, "mParams")).getInt("rate"));
    }

    @Test public void readAloudWithoutASpeechEngineSaysItIsNotAvailable() throws Exception {
        ReaderViewActivity reader = epub();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // A failed initialisation must leave nothing spoken and show the not-available message
        // instead.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.ERROR);
        reader.findViewById(R.id.ibNavigationListen).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(engine).getLastSpokenText());
        androidx.appcompat.app.AlertDialog error = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(reader.getString(R.string.ERROR_TTS_NOT_AVAILABLE), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
    }

    @Test public void reopeningTheBookLandsWhereTheReaderLeftIt() throws Exception {
        ReaderViewActivity reader = epub();
        pageLoaded(reader);
        script(reader, "onScroll", 0.4, 2);
        reader.onBackPressed();
        // Back press alone does not run the lifecycle under Robolectric, so pause, stop and
        // destroy are driven explicitly to let the reader save its position before the rebuild.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(reader);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(reader);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(reader);
        ReaderViewActivity again = Robolectric.buildActivity(ReaderViewActivity.class, reader.getIntent()).setup().get();
        assertTrue(await(() -> !again.getTocItems().isEmpty()));
        // The new reader shows its saved progress only after its chapter reports loaded, hence
        // pageLoaded before reading the label.
        pageLoaded(again);
        assertEquals("40 %", progress(again));
    }
}
