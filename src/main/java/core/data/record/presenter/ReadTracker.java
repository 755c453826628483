/*
 * Builds an ebook event for the current user, with the open and close times as text and an empty
 * checkout id, and posts it to the statistics service on the io scheduler without waiting.
 * onErrorComplete swallows any error, so a failed post is dropped silently.
 */
package core.data.record.presenter;

import rx.schedulers.Schedulers;
import velvitro.reader.statistics_new.framework.data.server.StatisticsServiceProvider;
import velvitro.reader.statistics_new.framework.data.server.request.EbookEventsRequest;
import velvitro.reader.utils.PreferenceStore;

/** Sends the time spent on a record's external content to the statistics service as a reading session. */
public class ReadTracker {

    public void saveReadingTime(String resourceId, Long startTime, Long endTime) {
        EbookEventsRequest request = new EbookEventsRequest();
        request.setUserId(PreferenceStore.getInstance().getUserId());
        request.setId(resourceId);
        request.setCheckoutId("");
        // Each time is sent as the decimal text of its Long.
        request.setDateOpen(String.valueOf(startTime));
        request.setDateClose(String.valueOf(endTime));
        new StatisticsServiceProvider().getStatisticsService().postEBookEventsOffLine(request)
                .toCompletable()
                .onErrorComplete()
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}
