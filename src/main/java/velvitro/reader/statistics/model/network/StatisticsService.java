/*
 * Retrofit interface for the reading-statistics endpoints: one GET fetches a user's totals and
 * three POSTs upload offline reading, audio and video events. Each call returns a Single that
 * emits one parsed response or an error. The host comes from the Retrofit instance that
 * StatisticsServiceFactory uses.
 */
package velvitro.reader.statistics.model.network;

import rx.Single;

import velvitro.reader.statistics.model.network.dto.ReadingSession;
import velvitro.reader.statistics.model.network.dto.ReadingSummary;
import velvitro.reader.statistics.model.network.request.ChapterReadingEvent;
import velvitro.reader.statistics.model.network.request.ReadingEvent;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StatisticsService {
    @GET("/Admin/rest/v1/StatisticsExternal/readings/stats")
    Single<ReadingSummary> getTotalStatisticsReader(
            @Query("user") String userId
    );

    @POST("/Admin/rest/v1/StatisticsExternal/readings/stats_offline")
    Single<ReadingSession> postOfflineStatisticsEventReader(@Body ReadingEvent statisticEvent);

    /**
     * Audio and video both send ChapterReadingEvent, which adds the chapter to the reading fields.
     */
    @POST("/Admin/rest/v1/StatisticsExternal/audio/stats_offline")
    Single<ReadingSession> postOfflineStatisticsEventAudio(
            @Body ChapterReadingEvent statisticEvent
    );

    @POST("/Admin/rest/v1/StatisticsExternal/video/stats_offline")
    Single<ReadingSession> postOfflineStatisticsEventVideo(
            @Body ChapterReadingEvent statisticEvent
    );

}
