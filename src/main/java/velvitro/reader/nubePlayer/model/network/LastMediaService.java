/*
 * Declares, as a Retrofit interface, the remote calls for a media item's bookmarks and saved
 * playback position; each returns an RxJava Single that emits the parsed response or an error.
 * Paths are relative, so the base URL given by LastMediaServiceProvider decides where requests go.
 */
package velvitro.reader.nubePlayer.model.network;

import java.util.List;

import rx.Single;

import app.core.player.model.request.BookmarkRequest;

import velvitro.reader.nubePlayer.model.network.entity.MediaBookmark;
import velvitro.reader.nubePlayer.model.network.entity.MediaPosition;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LastMediaService {

    /**
     * GET Bookmarks
     */
    @GET("media/{mediaId}/cue")
    Single<List<MediaBookmark>> getBookmarkMedia(@Path("mediaId") String idMedia,
                                                    @Query("userId") String idpatron);

    /**
     * POST Add Bookmark
     */
    @POST("media/{mediaId}/cue")
    Single<MediaBookmark> postBookmarkMedia(@Path("mediaId") String mediaId, @Body BookmarkRequest jsonBody);

    /**
     * POST DELETE Bookmark
     */
    @POST("media/{mediaId}/cue/{bookmarkId}")
    Single<MediaBookmark> deleteBookmarkMedia(@Path("mediaId") String mediaId, @Path("bookmarkId") String bookmarkId);

    /**
     * GET Media Position
     */
    @GET("media/{mediaId}/position")
    Single<MediaPosition> getLastMedia(@Path("mediaId") String idMedia, @Query("userId") String idPatron);

    /**
     * POST Media Position
     * @param idMedia ID
     * @param idPatron USER
     * @param mediaPosition BODY
     */
    @POST("media/{mediaId}/position")
    Single<MediaPosition> postLastMedia(@Path("mediaId") String idMedia, @Query("userId") String idPatron,
                                    @Body MediaPosition mediaPosition);

    /**
     * PUT Media Position
     * @param idMedia ID
     * @param idMediaPosition ID POSITION
     * @param mediaPosition BODY
     */
    @PUT("media/{mediaId}/position/{positionId}")
    Single<MediaPosition> putLastMedia(@Path("mediaId") String idMedia, @Path("positionId") String idMediaPosition,
                                    @Body MediaPosition mediaPosition);
}
