package velvitro.reader.statistics_new.framework.data.server;

import m.e_2;
import m.i_2;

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

    @GET("/Admin/rest/v1/StatisticsExternal/audio/stats")
    e_2<StatsResponse> getStatisticsAudio(@Query("user") String userId);

    @GET("/Admin/rest/v1/StatisticsExternal/video/stats")
    e_2<StatsResponse> getStatisticsVideo(@Query("user") String userId);

    @GET("/Admin/rest/v1/StatisticsExternal/scorm/stats")
    e_2<StatsResponse> getStatisticsSCorm(@Query("user") String userId);

    @GET("/Admin/rest/v1/StatisticsExternal/readings/stats")
    e_2<ReadingStatsResponse> getTotalStatisticsReader(@Query("user") String userId);


    @POST("/Admin/rest/v1/StatisticsExternal/audio/stats_offline")
    i_2<ReadingSession> postAudioEventsOffLine(@Body MediaEventsRequest mediaEvent);

    @POST("/Admin/rest/v1/StatisticsExternal/video/stats_offline")
    i_2<ReadingSession> postVideoEventsOffLine(@Body MediaEventsRequest mediaEvent);

    @POST("/Admin/rest/v1/StatisticsExternal/readings/stats_offline")
    i_2<ReadingSession> postEBookEventsOffLine(@Body EbookEventsRequest ebookEventsRequest);
}
