package velvitro.reader.userData.view;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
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

@RunWith(RobolectricTestRunner.class)
public class UserDataViewFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    @Test public void theAccountEntryShowsThePatronsData() throws Exception {
        FragmentActivity main = (FragmentActivity) Start.login("11001001", "ana123");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_more);
        ShadowLooper.idleMainLooper();
        Fragment more = main.getSupportFragmentManager().findFragmentByTag("main_section_" + R.id.nav_more);
        more.getView().findViewById(R.id.account).performClick();
        ShadowLooper.idleMainLooper();
        Fragment data = more.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
        assertTrue(String.valueOf(data), data instanceof UserDataViewFragment);
        RecyclerView fields = data.getView().findViewById(R.id.rvField);
        for (int i = 0; i < 30 && fields.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        fields.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        fields.layout(0, 0, 480, 800);
        assertEquals("Ana Torres", ((TextView) fields.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fieldValue)).getText().toString());
        assertEquals("11001001", ((TextView) fields.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.fieldValue)).getText().toString());
    }
}
