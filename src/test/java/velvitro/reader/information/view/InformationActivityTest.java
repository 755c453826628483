/*
 * Robolectric tests open the information screen the way the app does for a menu entry and check
 * what it shows. pageOf starts from the activity returned by Start.boot and sends an
 * InformationIntent for the entry. It follows to the started screen, finds its web view by
 * searching the view tree and waits until a URL has been loaded. The about entry shows a native
 * view with the version instead of a web page, so it is checked by view visibility and text.
 */
package velvitro.reader.information.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import app.navigation.menu.MenuItem2;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import velvitro.reader.information.view.intent.InformationIntent;

import static app.notification.info.NotificationFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    /**
     * Depth-first search in child order. It returns the view itself when it is a WebView, the
     * first WebView found below it otherwise, or null when there is none.
     */
    public static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    /** Opens the information screen as the app does for {@code page}; returns the page its web view loads. */
    static String pageOf(MenuItem2 page) throws Exception {
        Activity login = Start.boot();
        new InformationIntent(login, page).start();
        Activity info = Start.follow(login);
        // The web view is found by type under the decor view, so its id does not matter.
        WebView web = webView(info.getWindow().getDecorView());
        // Loading happens asynchronously, so this waits until Robolectric's shadow records a
        // loaded URL.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test public void termsPrivacyAndAccessibilityPagesLoad() throws Exception {
        // Every expected address is on the local stub server, one path per entry under /info/.
        assertEquals("http://127.0.0.1:8089/info/terms", pageOf(MenuItem2.TERMS));
        assertEquals("http://127.0.0.1:8089/info/privacy", pageOf(MenuItem2.PRIVACY));
        assertEquals("http://127.0.0.1:8089/info/accessibility", pageOf(MenuItem2.ACCESSIBILITY));
    }

    @Test public void theAdobeIdPageLoads() throws Exception {
        assertEquals("http://127.0.0.1:8089/info/adobe-account", pageOf(MenuItem2.CREATE_ADOBE_ACCOUNT));
    }

    @Test public void aboutShowsTheVersion() throws Exception {
        Activity login = Start.boot();
        new InformationIntent(login, MenuItem2.ABOUT).start();
        Activity info = Start.follow(login);
        // Lets the screen apply the about layout before its visibility is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, info.findViewById(R.id.vw_about).getVisibility());
        // contains allows any prefix or suffix around the version number in the label.
        assertEquals(true, ((android.widget.TextView) info.findViewById(R.id.version_name)).getText().toString().contains("4.3.0"));
    }
}
