/*
 * Performs a Retrofit GET on a caller-supplied URL and emits the response once.
 */
package velvitro.reader.library.model.network;

import rx.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadResourcesServices {

    @GET
    Single<Object> download(@Url String srcUrl);
}
