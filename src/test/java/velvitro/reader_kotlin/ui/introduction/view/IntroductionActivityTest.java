/*
 * Checks that the introduction entry in the "more" section opens IntroductionActivity and that it
 * shows the library's welcome texts. Because those texts load after the activity starts, the test
 * repeatedly collects every TextView's text from the new window until the welcome title shows up
 * or the attempts run out.
 */
package velvitro.reader_kotlin.ui.introduction.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import es.velvitro.edutecarm.R;
import java.util.ArrayList;
import java.util.List;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    /**
     * Depth-first walk that appends the text of each TextView, subclasses included, to out, in
     * tree order.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    @Test public void theMoreMenuShowsTheLibrarysIntroduction() throws Exception {
        FragmentActivity main = (FragmentActivity) Start.login("11001001", "ana123");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_more);
        ShadowLooper.idleMainLooper();
        main.getSupportFragmentManager().findFragmentByTag("main_section_" + R.id.nav_more).getView().findViewById(R.id.nav_introduction).performClick();
        // Takes the activity that the tap on the introduction entry started in main.
        Activity intro = Start.follow(main);
        assertTrue(intro.getClass().getName(), intro instanceof IntroductionActivity);
        List<String> shown = new ArrayList<>();
        // Retries up to 30 rounds of 100 ms. Each round idles the looper and rebuilds the list
        // from scratch, so texts from earlier rounds do not pile up.
        for (int i = 0; i < 30 && !shown.contains("Welcome to Velvitro"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            shown.clear();
            texts(intro.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("Welcome to Velvitro") && shown.contains("Borrow e-books and audiobooks from your library."));
    }
}
