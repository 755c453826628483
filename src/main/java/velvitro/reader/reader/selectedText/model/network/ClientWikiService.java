/*
 * Retrofit declarations for the two wiki-style lookups, each returning a Single that emits one
 * WikiResponse.
 */
package velvitro.reader.reader.selectedText.model.network;

import rx.Single;

import velvitro.reader.reader.selectedText.model.network.response.WikiResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ClientWikiService {

    /**
     * Here the language comes before the word, the reverse of the translate path. The leading
     * slash makes Retrofit resolve the path from the host root of the base URL.
     */
    @GET("/wiktionary/{language}/{word}")
    Single<WikiResponse> getWiktionaryContent(@Path("language") String language,
                                           @Path("word") String word);

    @GET("/wiki/{language}/{word}")
    Single<WikiResponse> getWikiContent(@Path("language") String language,
                                     @Path("word") String word);

}
