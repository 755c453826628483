/*
 * Remote source for statistics: it loads per-kind statistics by user id, sends one session event
 * per media kind, and fetches a record by id for cover lookup.
 */
package app.databinding.statistics.data.source;

import app.core.record.domain.model.RecordItem;
import app.databinding.statistics.model.ReadingStatistics;
import app.databinding.statistics.model.ResourceStatistics;
import rx.Observable;
import rx.Single;
import velvitro.reader.statistics.model.network.request.StatisticsEvent;

public interface StatisticsRemoteDataSource {

    Observable<ResourceStatistics> getAudioStatistics(String userId);

    Observable<ResourceStatistics> getVideoStatistics(String userId);

    Observable<ReadingStatistics> getReadingStatistics(String userId);

    Observable<ResourceStatistics> getScormStatistics(String userId);

    /**
     * Each send call emits the event once the server accepts it.
     */
    Single<StatisticsEvent> sendEbookEvent(StatisticsEvent event);

    Single<StatisticsEvent> sendVideoEvent(StatisticsEvent event);

    Single<StatisticsEvent> sendAudioEvent(StatisticsEvent event);

    Single<RecordItem> getRecord(String recordId);
}
