package velvitro.reader.utils.network.download;

import j.d0;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    @Streaming
    @GET
    Call<d0> download(@Header("Cookie") String cookieValue, @Url String url);

}
