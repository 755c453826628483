package velvitro.reader.library.model.network;

import m.i_2;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadResourcesServices {

    @GET
    i_2<Object> download(@Url String srcUrl);
}
