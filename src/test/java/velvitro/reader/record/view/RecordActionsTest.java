package velvitro.reader.record.view;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.base.ui.CustomBottomListsDialogFragment;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import velvitro.reader.catalogue.view.CatalogFragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velvitro.reader.record.view.RecordFragmentTest.dump;
import static velvitro.reader.record.view.RecordFragmentTest.find;
import static velvitro.reader.record.view.RecordFragmentTest.open;
import static velvitro.reader.record.view.RecordFragmentTest.server;
import static velvitro.reader.record.view.RecordFragmentTest.settle;

@RunWith(RobolectricTestRunner.class)
public class RecordActionsTest {
    @Before public void startServer() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @Before public void freshProcess() { CatalogFragment.getInstance(true); }

    @Test public void aMagazineOffersItsIssues() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100011");
        View issues = info.getView().findViewById(R.id.btnIssueDates);
        assertTrue(dump(info.getView()), issues.getVisibility() == View.VISIBLE);
        issues.performClick();
        settle();
        assertNotNull(dump(info.getActivity().getWindow().getDecorView()), find(info.getActivity().getSupportFragmentManager(), IssueDateFragment.class));
    }

    @Test public void aBorrowedTitlesPreviewOpensInAPlayer() throws Exception {
        RecordFragmentTest.serverCall("checkout", new Class<?>[]{String.class, String.class, String.class}, "100001", "1001", null);
        RecordInfoFragment info = open("11001001", "ana123", "100001");
        View preview = info.getView().findViewById(R.id.btnPreview);
        assertTrue(dump(info.getView()), preview.getVisibility() == View.VISIBLE);
        while (shadowOf(info.getActivity()).getNextStartedActivity() != null) { }
        preview.performClick();
        settle();
        Intent player = shadowOf(info.getActivity()).getNextStartedActivity();
        assertNotNull(dump(info.getView()), player);
    }

    @Test public void theRecordGoesIntoOneOfMyLists() throws Exception {
        RecordInfoFragment info = open("11001002", "ben123", "100002");
        info.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_list));
        settle();
        CustomBottomListsDialogFragment sheet = find(info.getChildFragmentManager(), CustomBottomListsDialogFragment.class);
        assertNotNull(sheet);
        RecyclerView lists = sheet.requireView().findViewById(R.id.recycler_view);
        lists.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lists.layout(0, 0, 480, 2000);
        assertTrue(dump(sheet.requireView()), lists.getChildCount() > 0);
        lists.getChildAt(0).performClick();
        settle();
        assertTrue(server("lists").toString(), server("lists").get(0).get("records").toString().contains("100002"));
    }
}
