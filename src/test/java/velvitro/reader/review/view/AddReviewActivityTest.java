/*
 * Robolectric tests cover adding a review and listing reviews, run as Ana against a local
 * LibraryServer. Both open a record screen through openRecord, press a button on it and then check
 * either the server's stored ratings and reviews or the text of the review list. The
 * RecordFragmentTest helpers find, settle, dump and server are shared with the record tests.
 */
package velvitro.reader.review.view;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import velvitro.reader.Start;
import velvitro.reader.catalogue.view.CatalogFragment;
import velvitro.reader.record.view.RecordFragmentTest;
import velvitro.reader.record.view.RecordInfoFragment;
import velvitro.reader.record.view.ReviewListFragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static velvitro.reader.record.view.RecordFragmentTest.dump;
import static velvitro.reader.record.view.RecordFragmentTest.find;
import static velvitro.reader.record.view.RecordFragmentTest.server;
import static velvitro.reader.record.view.RecordFragmentTest.settle;

@RunWith(RobolectricTestRunner.class)
public class AddReviewActivityTest {
    @BeforeClass public static void start() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @Before public void freshProcess() { CatalogFragment.getInstance(true); }

    @Test public void aPatronRatesAndReviewsARecord() throws Exception {
        RecordInfoFragment info = openRecord("100002");
        info.getView().findViewById(R.id.btnAddReview).performClick();
        // Start.follow returns the activity launched from the record screen; its class name is the
        // failure message if it is not the add-review screen.
        Activity add = Start.follow(info.getActivity());
        assertTrue(add.getClass().getName(), add instanceof AddReviewActivity);
        ((RatingBar) add.findViewById(R.id.rating)).setRating(4);
        ((TextView) add.findViewById(R.id.et_comment)).setText("A clear history of rivers.");
        ((CheckBox) add.findViewById(R.id.cb_terms)).setChecked(true);
        // Saving sends the rating (4), the comment and the accepted terms together; the server's
        // "ratings" and "reviews" collections are then serialised to JSON text and searched for
        // substrings.
        add.findViewById(R.id.btn_save).performClick();
        settle();
        String ratings = server("ratings").toString(), reviews = server("reviews").toString();
        // The substring relies on the server writing recordId, patronId and rate in this order and
        // without spaces; patron "1001" is the server id for card 11001001.
        assertTrue(ratings, ratings.contains("\"recordId\":\"100002\",\"patronId\":\"1001\",\"rate\":4"));
        assertTrue(reviews, reviews.contains("A clear history of rivers."));
    }

    @Test public void theRecordsReviewsAreListed() throws Exception {
        RecordInfoFragment info = openRecord("100001");
        info.getView().findViewById(R.id.btnShowMoreReview).performClick();
        settle();
        ReviewListFragment list = find(info.getActivity().getSupportFragmentManager(), ReviewListFragment.class);
        assertNotNull(dump(info.getActivity().getWindow().getDecorView()), list);
        // The whole list view is dumped to text, so the review is found wherever it sits inside a
        // row.
        String screen = dump(list.getView());
        assertTrue(screen, screen.contains("Calm and beautiful."));
    }

    private static RecordInfoFragment openRecord(String id) throws Exception {
        // Every test here runs as Ana (card 11001001, password "ana123").
        return RecordFragmentTest.open("11001001", "ana123", id);
    }
}
