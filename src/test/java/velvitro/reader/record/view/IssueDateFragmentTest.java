/*
 * Robolectric test of a magazine record's issue-date screen, built on RecordFragmentTest's helpers
 * and the local library server. It logs a patron in, opens the record and taps its issue-dates
 * button. It then checks that the IssueDateFragment covers the record opaquely and takes its taps.
 * Next it lays out the issue carousel to find and tap the issue dated 20240801, checks that copies
 * are listed, and borrows it. Finally it reads the server's loans list to confirm one loan for
 * that issue and record.
 */
package velvitro.reader.record.view;

import android.graphics.PixelFormat;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import velvitro.reader.catalogue.view.CatalogFragment;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.widgets.ButtonView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static velvitro.reader.record.view.RecordFragmentTest.dump;
import static velvitro.reader.record.view.RecordFragmentTest.find;
import static velvitro.reader.record.view.RecordFragmentTest.open;
import static velvitro.reader.record.view.RecordFragmentTest.server;
import static velvitro.reader.record.view.RecordFragmentTest.settle;

@RunWith(RobolectricTestRunner.class)
public class IssueDateFragmentTest {
    /**
     * The server runs once for the whole class. CatalogFragment.getInstance(true) is called as
     * RecordFragmentTest does before its tests, so the catalog section left by an earlier test
     * class is not reused.
     */
    @BeforeClass public static void startServer() throws Exception { LibraryServer.start(8089); CatalogFragment.getInstance(true); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    @Test public void theChosenIssueShowsItsAvailabilityAndIsBorrowed() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100011");
        info.getView().findViewById(R.id.btnIssueDates).performClick();
        settle();
        IssueDateFragment issues = find(info.getActivity().getSupportFragmentManager(), IssueDateFragment.class);
        assertNotNull(issues);
        View screen = issues.getView();
        // An opaque background, together with a clickable root on the next line, keeps the record
        // underneath from showing through or receiving taps.
        assertEquals("the record shows through", PixelFormat.OPAQUE, screen.getBackground().getOpacity());
        assertTrue(screen.isClickable());
        // The preview button shows its label in upper case, so the string resource is upper-cased
        // before comparing.
        assertEquals(issues.getString(R.string.STRING_CATALOGUE_PREVIEW).toUpperCase(), ((TextView) screen.findViewById(R.id.btnPreview)).getText().toString());
        RecyclerView carousel = screen.findViewById(R.id.recycleMagazine);
        // The carousel has no child views until it is measured and laid out, so it is given an
        // exact 1600 by 800 size before its children are read.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 1600, 800);
        // The date is formatted by the same helper the app uses, so it matches the label text
        // exactly.
        String august = AppUtils.formatRelativeDate("20240801");
        View issue = null;
        for (int i = 0; i < carousel.getChildCount(); i++)
            if (((TextView) carousel.getChildAt(i).findViewById(R.id.txtIssueDate)).getText().toString().equals(august)) issue = carousel.getChildAt(i);
        // dump lists the screen's visible views and texts when no issue matches.
        assertNotNull(dump(screen), issue);
        issue.performClick(); // the patron taps the August issue
        settle();
        assertEquals(august, ((TextView) screen.findViewById(R.id.dateSelected)).getText().toString());
        RecyclerView availability = screen.findViewById(R.id.copys_recycle_view);
        assertTrue(dump(screen), availability.getAdapter().getItemCount() > 0);
        ButtonView loan = screen.findViewById(R.id.btnLoan);
        // The main button must be in its LOAN state before the tap that borrows.
        assertEquals(dump(screen), ButtonView.ButtonType.LOAN.getValue(), loan.getTypeButton());
        loan.performClick();
        settle();
        // There must be exactly one loan, and it must carry the tapped issue's date and the
        // magazine's record id.
        assertEquals(server("loans").toString(), 1, server("loans").size());
        assertEquals("20240801", server("loans").get(0).get("issueDate").getAsString());
        assertEquals("100011", server("loans").get(0).get("recordId").getAsString());
    }
}
