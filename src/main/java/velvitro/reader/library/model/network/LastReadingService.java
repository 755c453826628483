/*
 * Retrofit contract for a user's last reading position, keyed by library and book. It can fetch
 * one position, fetch several at once, or send one as the request body. Each call emits a single
 * result or an error.
 */
package velvitro.reader.library.model.network;

import java.util.List;

import rx.Single;

import velvitro.reader.library.model.network.entity.LastReading;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LastReadingService {

    @GET("/lastReadings/v2/{libraryId}/{userId}/{bookId}")
    Single<LastReading> getLastReading(@Path("libraryId") String libraryId,
                                    @Path("userId") String userId,
                                    @Path("bookId") String bookId);

    /**
     * Each entry of bookIds becomes its own bookIds query parameter, for example
     * ?bookIds=a&bookIds=b.
     */
    @GET("/lastReadings/v2/{libraryId}/{userId}")
    Single<List<LastReading>> getLastReadingByBookIds(
            @Path("libraryId") String libraryId,
            @Path("userId") String userId,
            @Query("bookIds") List<String> bookIds);

    @POST("/lastReadings/v2")
    Single<LastReading> postLastReading(@Body LastReading lastReading);

}
