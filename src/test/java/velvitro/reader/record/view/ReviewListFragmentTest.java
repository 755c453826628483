/*
 * Checks the review list of record 100001 by driving the record screen from RecordFragmentTest and
 * reading the server's review store. A server start runs before each test, while the stop runs
 * once after the class. The reviews helper opens the record as a given patron, shows all reviews
 * and waits for the list rows. Tests like a review, delete one's own review through the confirm
 * dialog, and check the remaining order after a deletion.
 */
package velvitro.reader.record.view;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import velvitro.reader.catalogue.view.CatalogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static velvitro.reader.record.view.RecordFragmentTest.dump;
import static velvitro.reader.record.view.RecordFragmentTest.find;
import static velvitro.reader.record.view.RecordFragmentTest.server;
import static velvitro.reader.record.view.RecordFragmentTest.settle;

@RunWith(RobolectricTestRunner.class)
public class ReviewListFragmentTest {
    @Before public void start() throws Exception { LibraryServer.start(8089); } // each test on the seed data
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @Before public void freshProcess() { CatalogFragment.getInstance(true); }

    /** The reviews of "The Quiet Harbour" (one, by Ben), as the patron sees them. */
    static RecyclerView reviews(String card, String password) throws Exception {
        // Opens record 100001 as the given patron, then taps the show-more button so the review
        // list fragment is added to the activity.
        RecordInfoFragment info = RecordFragmentTest.open(card, password, "100001");
        info.getView().findViewById(R.id.btnShowMoreReview).performClick();
        settle();
        ReviewListFragment list = find(info.getActivity().getSupportFragmentManager(), ReviewListFragment.class);
        assertNotNull(dump(info.getActivity().getWindow().getDecorView()), list);
        RecyclerView rows = list.getView().findViewById(R.id.rv_review);
        // Settles up to 50 times until the list has rows; an empty list is returned if none
        // appear.
        for (int i = 0; i < 50 && rows.getChildCount() == 0; i++) settle();
        return rows;
    }

    static java.util.List<com.google.gson.JsonObject> harbourReviews() throws Exception {
        java.util.List<com.google.gson.JsonObject> out = new java.util.ArrayList<>();
        // Keeps only the server reviews whose recordId is 100001, in the server's stored order.
        for (com.google.gson.JsonObject r : server("reviews")) if (r.get("recordId").getAsString().equals("100001")) out.add(r);
        return out;
    }

    @Test public void aPatronLikesAnothersReview() throws Exception {
        RecyclerView rows = reviews("11001001", "ana123");
        rows.getChildAt(0).findViewById(R.id.iv_like).performClick();
        settle();
        // The like is stored as a votes map keyed by the patron id, with value true.
        assertEquals("{\"1001\":true}", harbourReviews().get(0).get("votes").toString());
    }

    @Test public void aPatronDeletesTheirOwnReview() throws Exception {
        RecyclerView rows = reviews("11001002", "ben123");
        rows.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        settle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, harbourReviews().size());
    }

    @Test public void theOtherReviewsKeepTheirOrderWhenOneIsDeleted() throws Exception {
        // Adds two copies of the existing review with new ids, patrons and comments, so three
        // reviews belong to the record.
        for (String[] more : new String[][]{{"9001", "1001", "Ana liked it."}, {"9002", "2001", "Dan too."}}) {
            com.google.gson.JsonObject review = harbourReviews().get(0).deepCopy();
            review.addProperty("id", more[0]);
            review.addProperty("patronId", more[1]);
            review.addProperty("comment", more[2]);
            server("reviews").add(review);
        }
        RecyclerView rows = (RecyclerView) RecordActionsTest.layout(reviews("11001002", "ben123"));
        // The list shows the added reviews in reverse order of insertion, followed by the original
        // review.
        assertEquals("[Dan too., Ana liked it., Calm and beautiful.]", comments(rows).toString());
        // Row 2 is the original review, and it is deleted through its remove icon and the dialog's
        // positive button.
        rows.getChildAt(2).findViewById(R.id.iv_remove).performClick();
        settle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The list is laid out again before reading it, so the rows shown reflect the deletion.
        assertEquals("[Dan too., Ana liked it.]", comments((RecyclerView) RecordActionsTest.layout(rows)).toString());
    }

    /** The review texts in the rows shown, top to bottom. */
    static java.util.List<String> comments(RecyclerView rows) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            out.add(((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.tv_review)).getText().toString());
        return out;
    }
}
