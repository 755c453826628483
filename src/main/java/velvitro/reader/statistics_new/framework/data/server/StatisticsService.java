/*
 * Retrofit interface for the statistics endpoints. Four GETs return per-user statistics as
 * Observables, keyed by the user query parameter. Three POSTs each send one offline media or ebook
 * event as a JSON body and return a Single. Paths start with a slash, so Retrofit resolves them
 * from the host root of the base URL, dropping any path the base URL has.
 */
package velvitro.reader.statistics_new.framework.data.server;

import rx.Observable;
import rx.Single;

import velvitro.reader.statistics.model.network.dto.ReadingSession;
import velvitro.reader.statistics_new.framework.data.server.request.EbookEventsRequest;
import velvitro.reader.statistics_new.framework.data.server.request.MediaEventsRequest;
import velvitro.reader.statistics_new.framework.data.server.response.ReadingStatsResponse;
import velvitro.reader.statistics_new.framework.data.server.response.StatsResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StatisticsService {

    /**
     * A userId of 42 yields ?user=42 on the request.
     */
    @GET("/Admin/rest/v1/StatisticsExternal/audio/stats")
    Observable<StatsResponse> getStatisticsAudio(@Query("user") String userId);

    @GET("/Admin/rest/v1/StatisticsExternal/video/stats")
    Observable<StatsResponse> getStatisticsVideo(@Query("user") String userId);

    @GET("/Admin/rest/v1/StatisticsExternal/scorm/stats")
    Observable<StatsResponse> getStatisticsSCorm(@Query("user") String userId);

    @GET("/Admin/rest/v1/StatisticsExternal/readings/stats")
    Observable<ReadingStatsResponse> getTotalStatisticsReader(@Query("user") String userId);


    /**
     * The reply is typed ReadingSession for audio, video and ebook posts alike.
     */
    @POST("/Admin/rest/v1/StatisticsExternal/audio/stats_offline")
    Single<ReadingSession> postAudioEventsOffLine(@Body MediaEventsRequest mediaEvent);

    @POST("/Admin/rest/v1/StatisticsExternal/video/stats_offline")
    Single<ReadingSession> postVideoEventsOffLine(@Body MediaEventsRequest mediaEvent);

    @POST("/Admin/rest/v1/StatisticsExternal/readings/stats_offline")
    Single<ReadingSession> postEBookEventsOffLine(@Body EbookEventsRequest ebookEventsRequest);
}
