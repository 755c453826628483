// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

public interface AudioEngineService {
    @POST("v4/audiobooks/{contentId}/playlists")
    Observable<Response<Playlist>> playlist(@Path("contentId") String contentId, @Body PlaylistRequest request);
}
