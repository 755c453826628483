/*
 * Checks the recommendations screen against a local library server on port 8089, which is started
 * once for the class and stopped after it. Each test signs in through MoreScreens, opens the
 * recommendations tab and settles before it looks at views or server data. The tests check three
 * things: the card pager is shown instead of the empty-list view, accepting the first card records
 * a loan on the server, and the card text survives an activity recreate.
 */
package velvitro.reader.catalogue.view;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.more.view.MoreScreens;
import velvitro.reader.recommended.view.RecommendedFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static velvitro.reader.record.view.RecordFragmentTest.server;
import static velvitro.reader.record.view.RecordFragmentTest.dump;

@RunWith(RobolectricTestRunner.class)
public class CatalogCardsTest {
    @BeforeClass public static void startServer() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @Before public void freshProcess() { CatalogFragment.getInstance(true); }

    @Test public void recommendationsShowAsCards() throws Exception {
        FragmentActivity main = MoreScreens.login();
        MoreScreens.settle();
        RecommendedFragment cards = MoreScreens.open(main, R.id.nav_recommended, RecommendedFragment.class);
        MoreScreens.settle();
        View view = cards.requireView();
        // The dump of the view is the assertion message, so a failure prints the whole view tree
        // that was on screen.
        assertEquals(dump(view), View.VISIBLE, view.findViewById(R.id.recommended_pages_view).getVisibility());
        assertEquals(dump(view), View.GONE, view.findViewById(R.id.recommended_empty_list).getVisibility());
    }

    @Test public void acceptingACardBorrowsItsTitle() throws Exception {
        FragmentActivity main = MoreScreens.login();
        MoreScreens.settle();
        RecommendedFragment cards = MoreScreens.open(main, R.id.nav_recommended, RecommendedFragment.class);
        MoreScreens.settle();
        // The loans collection must start empty, so any entry found afterwards can only come from
        // the accept click.
        assertTrue(server("loans").isEmpty());
        cards.requireView().findViewById(R.id.accept_recommended).performClick();
        MoreScreens.settle();
        // Passes when the serialized loans contain the quoted string "1001"; the message prints
        // the loans on failure.
        assertTrue(server("loans").toString(), server("loans").toString().contains("\"1001\""));
    }

    @Test public void theCardsStayWhenTheScreenTurns() throws Exception {
        // Builds MainActivity through an ActivityController, using the intent from the signed-in
        // activity, because only a controller can recreate it later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, MoreScreens.login().getIntent()).setup();
        MoreScreens.settle();
        // Captures the visible text of the recommendations fragment before rotation, to compare it
        // with the text afterwards.
        String shown = MoreScreens.text(MoreScreens.open(main.get(), R.id.nav_recommended, RecommendedFragment.class).requireView());
        // Recreate destroys the fragment instance held above, so afterwards the fragment is looked
        // up again in the new activity's fragment manager.
        main.recreate();
        MoreScreens.settle();
        assertEquals(shown, MoreScreens.text(MoreScreens.find(main.get().getSupportFragmentManager(), RecommendedFragment.class).requireView()));
    }
}
