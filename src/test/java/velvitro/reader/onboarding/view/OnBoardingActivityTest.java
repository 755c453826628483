/*
 * Walks the onboarding questionnaire opened from the More menu, answering it or skipping it, and
 * checks what the local server recorded. open logs in, selects More, presses the onboarding entry
 * and follows the started OnBoardingActivity. click presses a view and lays the window out so
 * pages and answer rows exist. answer and ticked find a page's fragment by its "f" plus position
 * tag and press or read its rows. server reads a private field of the server state by reflection
 * to see saved responses and patrons.
 */
package velvitro.reader.onboarding.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import es.velvitro.edutecarm.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    /**
     * The name must match a field declared on the state object's own class, because
     * getDeclaredField does not look in superclasses.
     */
    private static Object server(String field) throws Exception {
        Field f = LibraryServer.state().getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(LibraryServer.state());
    }

    private static OnBoardingActivity open() throws Exception {
        FragmentActivity main = (FragmentActivity) Start.login("11001001", "ana123");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_more);
        ShadowLooper.idleMainLooper();
        main.getSupportFragmentManager().findFragmentByTag("main_section_" + R.id.nav_more).getView().findViewById(R.id.nav_on_boarding).performClick();
        return (OnBoardingActivity) Start.follow(main);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        View root = screen.getWindow().getDecorView();
        // Robolectric does not lay views out on its own; measuring and laying out the window at
        // 480 by 800 makes the pager and RecyclerViews create the rows that answer and ticked look
        // up.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
    }

    private static void answer(FragmentActivity screen, int page, int choice) {
        // ViewPager2's fragment adapter tags page fragments "f" plus their item id, so page 0 is
        // "f0"; the row must already be laid out, or the view holder lookup returns null.
        RecyclerView answers = screen.getSupportFragmentManager().findFragmentByTag("f" + page).getView().findViewById(R.id.rvResponses);
        answers.findViewHolderForAdapterPosition(choice).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Which answers of the question on {@code page} show ticked. */
    private static String ticked(FragmentActivity screen, int page) {
        RecyclerView answers = screen.getSupportFragmentManager().findFragmentByTag("f" + page).getView().findViewById(R.id.rvResponses);
        List<Boolean> ticked = new ArrayList<>();
        for (int i = 0; i < answers.getAdapter().getItemCount(); i++)
            ticked.add(((android.widget.CheckedTextView) answers.findViewHolderForAdapterPosition(i).itemView).isChecked());
        return ticked.toString();
    }

    @Test public void thePatronAnswersTheQuestionnaire() throws Exception {
        OnBoardingActivity screen = open();
        assertEquals("Start", ((TextView) screen.findViewById(R.id.btStart)).getText().toString());
        click(screen, R.id.btStart);
        answer(screen, 0, 1); // History ticked, then unticked
        answer(screen, 0, 1);
        assertEquals("[false, false, false]", ticked(screen, 0));
        answer(screen, 0, 1); // History again, and Science
        answer(screen, 0, 2);
        // Each press toggles its row, and this page lets several rows be ticked at once.
        assertEquals("[false, true, true]", ticked(screen, 0));
        click(screen, R.id.tvContinue);
        answer(screen, 1, 1);
        click(screen, R.id.tvContinue);
        assertEquals("SAVE", ((TextView) screen.findViewById(R.id.btSave)).getText().toString());
        click(screen, R.id.btSave);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<String> saved = new ArrayList<>();
        // Each saved response becomes patronId:response, so the two pages give 1001 with history
        // and science, then 1001 with audio.
        for (JsonObject r : (List<JsonObject>) server("responses")) saved.add(r.get("patronId").getAsString() + ":" + r.get("response"));
        assertEquals("[1001:[\"history\",\"science\"], 1001:[\"audio\"]]", saved.toString());
    }

    @Test public void thePatronSkipsTheQuestionnaire() throws Exception {
        OnBoardingActivity screen = open();
        click(screen, R.id.tvNotShowEver);
        assertTrue(screen.isFinishing());
        // Skipping for good cancels the screen and marks patron 1001 as having skipped onboarding
        // on the server.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(((Map<String, JsonObject>) server("patrons")).get("1001").get("onboardingSkipped").getAsBoolean());
    }
}
