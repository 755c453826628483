package velvitro.reader.reader.selectedText.model.network;

import m.i_2;

import velvitro.reader.reader.selectedText.model.network.response.WikiResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ClientWikiService {

    @GET("/wiktionary/{language}/{word}")
    i_2<WikiResponse> getWiktionaryContent(@Path("language") String language,
                                           @Path("word") String word);

    @GET("/wiki/{language}/{word}")
    i_2<WikiResponse> getWikiContent(@Path("language") String language,
                                     @Path("word") String word);

}
