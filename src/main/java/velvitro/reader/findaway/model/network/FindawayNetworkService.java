/*
 * Retrofit interface for the audiobook service. One call posts a session request and the other
 * fetches resources from a caller-supplied address; each returns a single-value Rx result.
 */
package velvitro.reader.findaway.model.network;

import rx.Single;

import velvitro.reader.findaway.model.network.response.ResourcesResponse;
import velvitro.reader.findaway.model.network.response.SessionResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/*
 * Retrofit2 network configuration
 */
public interface FindawayNetworkService {

    /**
     * The leading slash makes this path resolve from the host root of the base URL, dropping any
     * path the base URL carries.
     */
    @POST("/v4/sessions")
    Single<SessionResponse> getFindawaySession(@Body SessionRequest accountId);

    @GET
    Single<ResourcesResponse> getFindawayResources(@Url String url);

}
