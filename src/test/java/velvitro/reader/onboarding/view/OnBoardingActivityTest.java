package velvitro.reader.onboarding.view;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.ArrayList;
import java.util.Arrays;
import es.velvitro.edutecarm.R;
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

    private static OnBoardingActivity open() throws Exception {
        FragmentActivity main = (FragmentActivity) Start.login("11001001", "ana123");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_more);
        ShadowLooper.idleMainLooper();
        main.getSupportFragmentManager().findFragmentByTag("main_section_" + R.id.nav_more).getView().findViewById(R.id.nav_on_boarding).performClick();
        OnBoardingActivity screen = (OnBoardingActivity) Start.follow(main);
        screen.findViewById(R.id.btStart).performClick();
        return screen;
    }

    private static void waitFinished(Activity screen) throws InterruptedException {
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test public void thePatronAnswersTheQuestionnaire() throws Exception {
        OnBoardingActivity screen = open();
        screen.onAnswerSelected(0, new ArrayList<>(Arrays.asList("fiction")), false);
        screen.findViewById(R.id.tvContinue).performClick();
        screen.onAnswerSelected(1, new ArrayList<>(Arrays.asList("audio")), false);
        screen.findViewById(R.id.btSave).performClick();
        waitFinished(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test public void thePatronSkipsTheQuestionnaire() throws Exception {
        OnBoardingActivity screen = open();
        screen.findViewById(R.id.tvNotShowEver).performClick();
        waitFinished(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
