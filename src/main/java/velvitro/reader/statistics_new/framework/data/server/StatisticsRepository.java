/*
 * Remote data source for statistics. Four fetch methods pull audio, video, SCORM and reading
 * statistics for a user and copy each server response into app model objects. Three send methods
 * post an ebook, video or audio event, and getRecord loads a record through RecordService. Each
 * call builds its service from the provider, runs the request on the io scheduler and delivers
 * results on the Android main thread. The send methods stamp the request with the current user,
 * device, branding and time zone at send time, and emit the caller's own event once the server
 * accepts it.
 */
package velvitro.reader.statistics_new.framework.data.server;

import es.velvitro.edutecarm.R;

import app.core.record.domain.model.RecordItem;
import app.databinding.statistics.data.source.StatisticsRemoteDataSource;
import app.databinding.statistics.model.ReadingStatistics;
import app.databinding.statistics.model.ResourceStatistics;
import app.databinding.statistics.model.ResourceType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import rx.Observable;
import rx.Single;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.RecordService;
import velvitro.reader.statistics.model.network.request.StatisticsEvent;
import velvitro.reader.statistics_new.framework.data.server.request.EbookEventsRequest;
import velvitro.reader.statistics_new.framework.data.server.request.MediaEventsRequest;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;

public class StatisticsRepository implements StatisticsRemoteDataSource {

    /**
     * Supplies a fresh StatisticsService on each call; all statistics fetches and event posts go
     * through it.
     */
    private final StatisticsServiceProvider serviceProvider;
    /**
     * Used only by getRecord.
     */
    private final RecordService recordService;

    public StatisticsRepository(StatisticsServiceProvider serviceProvider,
                                RecordService recordService) {
        this.serviceProvider = serviceProvider;
        this.recordService = recordService;
    }

    /**
     * Emits one ResourceStatistics per StatsResponse from the audio endpoint, copying the fields
     * one to one. A failed request reaches the subscriber's onError on the main thread.
     */
    @Override
    public Observable<ResourceStatistics> getAudioStatistics(String userId) {
        return serviceProvider.getStatisticsService().getStatisticsAudio(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(statsResponse -> {
                    // A new model object is built for every emission, so nothing is shared between
                    // responses.
                    ResourceStatistics statisticsItem = new ResourceStatistics();
                    statisticsItem.setTitle(statsResponse.getTitle());
                    statisticsItem.setRecordId(statsResponse.getRecordId());
                    statisticsItem.setFirstDate(statsResponse.getFirstDate());
                    statisticsItem.setLastDate(statsResponse.getLastDate());
                    statisticsItem.setTimeReading(statsResponse.getTimeReading());
                    statisticsItem.setTotalTime(statsResponse.getTotalTime());
                    statisticsItem.setPagesRead(statsResponse.getPagesRead());
                    statisticsItem.setTotalItems(statsResponse.getTotalItems());
                    statisticsItem.setMinutesReadByHour(statsResponse.getMinutesReadByHour());
                    statisticsItem.setReadingPercentage(statsResponse.getReadingPercentage());
                    // Audio, video and SCORM results share the ResourceStatistics type, and this
                    // tag is what tells them apart downstream.
                    statisticsItem.setResourceType(ResourceType.AUDIO);

                    return Observable.just(statisticsItem);
                })
                .doOnError(Observable::error);
    }

    /**
     * Same mapping as getAudioStatistics over the video endpoint, tagged VIDEO.
     */
    @Override
    public Observable<ResourceStatistics> getVideoStatistics(String userId) {
        return serviceProvider.getStatisticsService().getStatisticsVideo(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(statsResponse -> {
                    ResourceStatistics statisticsItem = new ResourceStatistics();
                    statisticsItem.setTitle(statsResponse.getTitle());
                    statisticsItem.setRecordId(statsResponse.getRecordId());
                    statisticsItem.setFirstDate(statsResponse.getFirstDate());
                    statisticsItem.setLastDate(statsResponse.getLastDate());
                    statisticsItem.setTimeReading(statsResponse.getTimeReading());
                    statisticsItem.setTotalTime(statsResponse.getTotalTime());
                    statisticsItem.setPagesRead(statsResponse.getPagesRead());
                    statisticsItem.setTotalItems(statsResponse.getTotalItems());
                    statisticsItem.setMinutesReadByHour(statsResponse.getMinutesReadByHour());
                    statisticsItem.setReadingPercentage(statsResponse.getReadingPercentage());
                    statisticsItem.setResourceType(ResourceType.VIDEO);

                    return Observable.just(statisticsItem);
                })
                .doOnError(Observable::error);
    }

    /**
     * Maps the reading endpoint into ReadingStatistics. Unlike the media methods, this result
     * carries totalPages, and no resource type is set here.
     */
    @Override
    public Observable<ReadingStatistics> getReadingStatistics(String userId) {

        return serviceProvider.getStatisticsService().getTotalStatisticsReader(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(readingStatsResponse -> {
                    ReadingStatistics statisticsItem = new ReadingStatistics();
                    statisticsItem.setTitle(readingStatsResponse.getTitle());
                    statisticsItem.setRecordId(readingStatsResponse.getRecordId());
                    statisticsItem.setFirstDate(readingStatsResponse.getFirstDate());
                    statisticsItem.setLastDate(readingStatsResponse.getLastDate());
                    statisticsItem.setTimeReading(readingStatsResponse.getTimeReading());
                    statisticsItem.setTotalTime(readingStatsResponse.getTotalTime());
                    statisticsItem.setPagesRead(readingStatsResponse.getPagesRead());
                    statisticsItem.setMinutesReadByHour(readingStatsResponse.getMinutesReadByHour());
                    statisticsItem.setReadingPercentage(readingStatsResponse.getReadingPercentage());
                    statisticsItem.setTotalPages(readingStatsResponse.getTotalPages());
                    statisticsItem.setTotalItems(readingStatsResponse.getTotalItems());

                    return Observable.just(statisticsItem);
                })
                .doOnError(Observable::error);
    }

    /**
     * Same mapping as getAudioStatistics over the SCORM endpoint, tagged SCORMS.
     */
    @Override
    public Observable<ResourceStatistics> getScormStatistics(String userId) {
        return serviceProvider.getStatisticsService().getStatisticsSCorm(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(statsResponse -> {
                    ResourceStatistics statisticsItem = new ResourceStatistics();
                    statisticsItem.setTitle(statsResponse.getTitle());
                    statisticsItem.setRecordId(statsResponse.getRecordId());
                    statisticsItem.setFirstDate(statsResponse.getFirstDate());
                    statisticsItem.setLastDate(statsResponse.getLastDate());
                    statisticsItem.setTimeReading(statsResponse.getTimeReading());
                    statisticsItem.setTotalTime(statsResponse.getTotalTime());
                    statisticsItem.setPagesRead(statsResponse.getPagesRead());
                    statisticsItem.setTotalItems(statsResponse.getTotalItems());
                    statisticsItem.setMinutesReadByHour(statsResponse.getMinutesReadByHour());
                    statisticsItem.setReadingPercentage(statsResponse.getReadingPercentage());
                    statisticsItem.setResourceType(ResourceType.SCORMS);

                    return Observable.just(statisticsItem);


                })
                .doOnError(Observable::error);
    }

    /**
     * Turns an ebook event into an EbookEventsRequest and posts it. The returned Single emits the
     * same event on success or fails with the request error.
     */
    @Override
    public Single<StatisticsEvent> sendEbookEvent(StatisticsEvent event) {
        EbookEventsRequest eventRequest = new EbookEventsRequest();
        // User, device, branding and time zone are read now, at send time, not when the event was
        // recorded, so an event queued earlier goes out with the current values.
        eventRequest.setUserId(PreferenceStore.getInstance().getUserId());
        eventRequest.setDevice(AppUtils.isTablet() ? "Tablet" : "Phone");
        eventRequest.setSource(App.getAppContext().getString(R.string.app_name_branding));
        eventRequest.setTimeZone(AppUtils.getUtcOffsetHours());
        eventRequest.setUserAgent(AppUtils.getUserAgent());
        eventRequest.setPages(event.getPages());
        eventRequest.setReadingPercentage(event.getReadingPercentage());
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. The
        // zone is GMT, and an unknown ID would fall back to GMT too, so an epoch of 0 ms formats
        // as 1970-01-01T00:00:00.000Z. The literal Z matches only because of this zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));

        // The ebook request sends an empty id, whereas the video and audio requests send
        // event.getResourceId().
        eventRequest.setId("");

        // getDateOpen and getDateClose are taken as epoch milliseconds, as new Date(long) expects;
        // 1500 becomes 1970-01-01T00:00:01.500Z.
        eventRequest.setDateOpen(sdf.format(new Date(event.getDateOpen())));
        eventRequest.setDateClose(sdf.format(new Date(event.getDateClose())));

        eventRequest.setCheckoutId(event.getCheckoutId());

        // The server's ReadingSession reply is discarded; flatMap swaps it for the original event,
        // so the caller learns which event was accepted.
        return serviceProvider.getStatisticsService().postEBookEventsOffLine(eventRequest)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(o -> Single.just(event));

    }

    /**
     * Builds a MediaEventsRequest carrying the event's resource id and playback time and posts it
     * to the video endpoint; emits the passed event on success.
     */
    @Override
    public Single<StatisticsEvent> sendVideoEvent(StatisticsEvent event) {

        MediaEventsRequest eventRequest = new MediaEventsRequest();
        eventRequest.setUserId(PreferenceStore.getInstance().getUserId());
        eventRequest.setDevice(AppUtils.isTablet() ? "Tablet" : "Phone");
        eventRequest.setSource(App.getAppContext().getString(R.string.app_name_branding));
        eventRequest.setTimeZone(AppUtils.getUtcOffsetHours());
        eventRequest.setUserAgent(AppUtils.getUserAgent());
        eventRequest.setId(event.getResourceId());
        eventRequest.setCheckoutId(event.getCheckoutId());
        eventRequest.setPages(event.getPages());
        eventRequest.setReadingPercentage(event.getReadingPercentage());
        // Same per-call GMT formatter and epoch-millisecond conversion as in sendEbookEvent.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));

        eventRequest.setDateOpen(sdf.format(new Date(event.getDateOpen())));
        eventRequest.setDateClose(sdf.format(new Date(event.getDateClose())));

        // Playback time goes only on media requests; sendEbookEvent does not set it.
        eventRequest.setPlaybackTime(event.getPlaybackTime());

        return serviceProvider.getStatisticsService().postVideoEventsOffLine(eventRequest)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(o -> Single.just(event));
    }

    /**
     * Loads a record through RecordService and wraps it in a RecordItem, with the same io and
     * main-thread scheduling as the other calls.
     */
    @Override
    public Single<RecordItem> getRecord(String recordId) {

        return recordService.getService().getRecord(recordId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(record -> Single.just(new RecordItem(record)))
                .doOnError(Single::error);
    }

    /**
     * Identical to sendVideoEvent except that it posts to the audio endpoint; both use
     * MediaEventsRequest.
     */
    @Override
    public Single<StatisticsEvent> sendAudioEvent(StatisticsEvent event) {

        MediaEventsRequest eventRequest = new MediaEventsRequest();
        eventRequest.setUserId(PreferenceStore.getInstance().getUserId());
        eventRequest.setDevice(AppUtils.isTablet() ? "Tablet" : "Phone");
        eventRequest.setSource(App.getAppContext().getString(R.string.app_name_branding));
        eventRequest.setTimeZone(AppUtils.getUtcOffsetHours());
        eventRequest.setUserAgent(AppUtils.getUserAgent());
        eventRequest.setId(event.getResourceId());
        eventRequest.setCheckoutId(event.getCheckoutId());
        eventRequest.setPages(event.getPages());
        eventRequest.setReadingPercentage(event.getReadingPercentage());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));

        eventRequest.setDateOpen(sdf.format(new Date(event.getDateOpen())));
        eventRequest.setDateClose(sdf.format(new Date(event.getDateClose())));

        eventRequest.setPlaybackTime(event.getPlaybackTime());

        // As in the other senders, the reply body is ignored and the caller's event is emitted.
        return serviceProvider.getStatisticsService().postAudioEventsOffLine(eventRequest)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(o -> Single.just(event));
    }
}
