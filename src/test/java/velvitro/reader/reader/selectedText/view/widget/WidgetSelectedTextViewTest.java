/*
 * Robolectric tests that open a book in the reader, make the page script report a selected word,
 * and check what the selection widget's dictionary, encyclopedia and translation pages render from
 * the local library server. select brings the reader to a visible widget. widgetPage finds the
 * live page fragment of one class. shows polls that page's WebView until its last loaded HTML
 * holds the expected text. Each test then asserts on that HTML, on the activity a link starts, or
 * on the colour contrast of every reading theme.
 */
package velvitro.reader.reader.selectedText.view.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import es.velvitro.edutecarm.R;
import java.util.concurrent.TimeUnit;
import libraryserver.LibraryServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import velvitro.reader.reader.base.view.ReaderViewActivity;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.reader.selectedText.view.widget.translate.TranslateWidget;
import velvitro.reader.reader.selectedText.view.widget.wiki.WikipediaWidget;
import velvitro.reader.reader.selectedText.view.widget.wiki.WiktionaryWidget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static velvitro.reader.reader.base.view.ReaderViewActivityTest.*;
import static velvitro.reader.reader.containerReader.view.ContainerReaderFragmentTest.pageLoaded;
import static velvitro.reader.reader.containerReader.view.ContainerReaderFragmentTest.script;

@RunWith(RobolectricTestRunner.class)
public class WidgetSelectedTextViewTest {
    /**
     * DebouncingOnClickListener keeps its enabled flag in a static field that a click clears and a
     * posted runnable restores, so setting it back to true before each test keeps an earlier
     * test's click from swallowing this test's first performClick.
     */
    @Before public void server() throws Exception {
        LibraryServer.start(8089);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }
    /**
     * Stopping the server after each test frees port 8089 for the next test's start.
     */
    @After public void stopServer() { LibraryServer.stop(); }

    /** The reader opens the book and selects a word of its page (the page script's call on a selection). */
    static ReaderViewActivity select(String word) throws Exception {
        ReaderViewActivity reader = epub();
        pageLoaded(reader);
        // This is the word's offset in the page's opening text. For "Harbour", "The Quiet " is 10
        // characters, so at is 10 and the selection ends at 17.
        int at = "The Quiet Harbour A fishing town waits out a long winter storm.".indexOf(word);
        // This calls the page's onSelection callback the way a real selection would, with the word
        // and its start and end offsets.
        script(reader, "onSelection", word, at, at + word.length(), 40f, 120f, 100f, 600f);
        // Checking visibility here makes a failed selection fail at this point, rather than as a
        // timeout in shows.
        assertEquals(View.VISIBLE, reader.findViewById(R.id.widget_selected_text).getVisibility());
        return reader;
    }

    /**
     * Only top-level fragments are searched. Pages whose view is null, not yet created or already
     * destroyed, are skipped, and the method returns null when none matches.
     */
    static Fragment widgetPage(ReaderViewActivity reader, Class<? extends FragmentReaderWidget> type) {
        for (Fragment f : reader.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return f;
        return null;
    }

    /** What the widget's page of that kind shows, once it shows {@code text}. */
    static String shows(ReaderViewActivity reader, Class<? extends FragmentReaderWidget> type, String text) throws Exception {
        String shown = "";
        // There are at most 100 rounds, each advancing the looper by 100 ms and sleeping 25 ms in
        // real time, so the background look-up gets about 2.5 s. The last HTML is returned even
        // without a match, so the caller's assertion message shows it.
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
            Fragment page = widgetPage(reader, type);
            // ShadowWebView records the last loadDataWithBaseURL call, and load stays null until
            // the page has loaded anything.
            ShadowWebView.LoadDataWithBaseURL load = page == null ? null : shadowOf(find(page.getView(), WebView.class)).getLastLoadDataWithBaseURL();
            shown = load == null ? "" : load.data;
        }
        return shown;
    }

    @Test public void aSelectedWordShowsItsDictionaryDefinition() throws Exception {
        ReaderViewActivity reader = select("Harbour");
        String page = shows(reader, WiktionaryWidget.class, "ships");
        // The page HTML is the assertion message, so a failure prints what was actually shown.
        assertTrue(page, page.contains("A place on the coast where ships shelter."));
        View panel = widgetPage(reader, WiktionaryWidget.class).getView();
        // The title's text colour is checked against the solid colour of the panel's rounded
        // background.
        assertReadable("title", ((TextView) panel.findViewById(R.id.textView2)).getCurrentTextColor(),
                ((GradientDrawable) panel.findViewById(R.id.clMain).getBackground()).getColor().getDefaultColor());
        for (ReadingTheme theme : ReadingTheme.values()) { // the look-up title, the note pop-up's buttons, the notes screen's title and icons
            assertReadable(theme + " title", Color.parseColor(theme.getH6Color()), Color.parseColor(theme.getBackgroundPopUpColor()));
            assertReadable(theme + " Cancel", Color.parseColor(theme.getButtonCancelTextColor()), Color.parseColor(theme.getBackgroundColor()));
            assertReadable(theme + " OK", Color.parseColor(theme.getButtonOkTextColor()), Color.parseColor(theme.getTextAppColor()));
            assertReadable(theme + " app text", Color.parseColor(theme.getTextAppColor()), Color.parseColor(theme.getBackgroundColor()));
            assertReadable(theme + " icons", Color.parseColor(theme.getIconTintColor()), Color.parseColor(theme.getBackgroundColor()));
        }
    }

    /**
     * calculateContrast gives a ratio from 1 (same colour) to 21 (black on white), and 4.5 is the
     * minimum accepted. ColorUtils throws if the background colour is not opaque.
     */
    static void assertReadable(String what, int color, int background) {
        assertTrue(what, ColorUtils.calculateContrast(color, background) >= 4.5);
    }

    @Test public void aSelectedWordShowsItsWikipediaArticleWhichOpensOnWikipedia() throws Exception {
        ReaderViewActivity reader = select("Harbour");
        String page = shows(reader, WikipediaWidget.class, "ships");
        assertTrue(page, page.contains("<strong>harbour</strong>") && page.contains("A place on the coast where ships shelter."));
        // Tapping the go-to link must start an activity whose data is the article URL for the
        // selected word.
        widgetPage(reader, WikipediaWidget.class).getView().findViewById(R.id.id_widget_textview_goto).performClick();
        assertEquals("https://en.wikipedia.org/wiki/Harbour", shadowOf(reader).getNextStartedActivity().getDataString());
    }

    /**
     * The Spanish locale makes Spanish the reader's language, so the first translation is expected
     * in Spanish.
     */
    @Config(qualifiers = "es")
    @Test public void aSelectedWordIsTranslatedIntoTheReadersLanguageOrAnotherChosen() throws Exception {
        ReaderViewActivity reader = select("Harbour");
        ((ViewPager) reader.findViewById(R.id.viewpager_menu_selection)).setCurrentItem(2);
        // Moving the pager to item 2 just above brings up the translate page, which must then show
        // the Spanish result.
        String page = shows(reader, TranslateWidget.class, "puerto");
        assertTrue(page, page.contains("<li>puerto (es)</li>"));
        widgetPage(reader, TranslateWidget.class).getView().findViewById(R.id.selector_language_widget).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // Position 2 of the language chooser's list is picked just above, and the page must then
        // show the French translation.
        page = shows(reader, TranslateWidget.class, "port (fr)");
        assertTrue(page, page.contains("<li>port (fr)</li>"));
    }

    @Test public void aWordTheDictionaryDoesNotKnowShowsNoResults() throws Exception {
        // "fishing" is in the page text but gets no dictionary entry, so the widget must show its
        // no-results message.
        ReaderViewActivity reader = select("fishing");
        String page = shows(reader, WiktionaryWidget.class, "No results found");
        assertTrue(page, page.contains("No results found"));
    }
}
