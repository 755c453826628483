/*
 * Declares the Retrofit endpoints for a patron's gamification data: earned badges, a picture and
 * color entry, ranking tables and score detail. Each returns an RxJava Single that emits the
 * parsed body once or an error.
 */
package velvitro.reader.gamification.model.network;

import com.google.gson.JsonObject;

import java.util.List;

import rx.Single;

import velvitro.reader.gamification.model.network.dto.Badge;
import velvitro.reader.gamification.model.network.dto.GamificationBadge;
import velvitro.reader.gamification.model.network.dto.RankingResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GamificationService {

    /**
     * The leading slash makes Retrofit resolve these paths from the host root, dropping any path
     * in the base URL.
     */
    @GET("/opac/api/v2/patrons/{userId}/badges")
    Single<List<GamificationBadge>> getBadges(@Path("userId") String userId);

    @GET("/opac/api/v2/picture")
    Single<Badge> getColorByUser(@Query("userId") String userId);

    @GET("/opac/api/v2/patrons/{userId}/ranking")
    Single<RankingResponse> getRanking(@Path("userId") String userId);

    @GET("/opac/api/v2/patrons/{userId}/scoreDetail")
    Single<JsonObject> getRankingPoint(@Path("userId") String userId);

    /**
     * Uses the same endpoint as getRankingPoint with a month query added; Retrofit leaves the
     * parameter out when month is null.
     */
    @GET("/opac/api/v2/patrons/{userId}/scoreDetail")
    Single<JsonObject> getRankingPointMonth(@Path("userId") String userId, @Query("month") String month);

}
