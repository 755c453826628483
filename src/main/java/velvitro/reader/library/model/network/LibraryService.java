/*
 * Asks the record's info endpoint with format IMAGE and emits the answer as a list of Library
 * items, subscribing on the io scheduler.
 */
package velvitro.reader.library.model.network;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Single;
import rx.schedulers.Schedulers;
import velvitro.reader.library.model.network.response.Library;
import velvitro.reader.utils.network.ApiClient;

/** The images of an image-collection record, as the record's content info lists them. */
public class LibraryService {

    interface ImagesApi {
        @GET("/opac/api/v2/records/{recordId}/info")
        Single<List<Library>> getImages(@Path("recordId") String recordId, @Query("format") String format);
    }

    /**
     * The Retrofit comes from the shared ApiClient. The caller picks the thread results arrive on.
     */
    public Single<List<Library>> getBooks(String recordId) {
        return ApiClient.getInstance().getRetrofit().create(ImagesApi.class)
                .getImages(recordId, "IMAGE")
                .subscribeOn(Schedulers.io());
    }
}
