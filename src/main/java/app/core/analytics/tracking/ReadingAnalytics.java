/*
 * Records one reading session at a time. The first trackProgress call opens it, later calls update
 * pages and percent, and setPaused(true) closes and stores it, then resets so that the next call
 * starts a new session.
 */
package app.core.analytics.tracking;

import app.core.database.local.entity.StatisticsEventReaderEntity;
import velvitro.reader.base.view.App;

// A reading session of a loaned book (pages turned, how far), stored as a statistics event when reading pauses
public class ReadingAnalytics {
    private StatisticsEventReaderEntity session;
    private int firstPage;

    public void trackProgress(String itemId, String checkoutId, int page, double percent) {
        if (session == null) {
            session = new StatisticsEventReaderEntity();
            session.itemId = itemId;
            session.checkoutId = checkoutId;
            session.openDate = System.currentTimeMillis();
            firstPage = page;
        }
        // Counts pages in both directions: starting at page 10 and reaching page 7 gives 4.
        session.pages = Math.abs(page - firstPage) + 1;
        session.readingPercentage = percent;
    }

    public void setPaused(boolean paused) {
        if (paused && session != null) {
            session.closeDate = System.currentTimeMillis();
            App.getDatabase().getEventDao().insert(session);
            session = null;
        }
    }
}
