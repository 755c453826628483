package velvitro.reader.findaway.model.network;

import m.i_2;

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

    @POST("/v4/sessions")
    i_2<SessionResponse> getFindawaySession(@Body SessionRequest accountId);

    @GET
    i_2<ResourcesResponse> getFindawayResources(@Url String url);

}
