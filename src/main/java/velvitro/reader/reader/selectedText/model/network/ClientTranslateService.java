/*
 * Retrofit declaration of the translation endpoint, returning an RxJava Single that emits one
 * TranslationResponse.
 */
package velvitro.reader.reader.selectedText.model.network;

import rx.Single;

import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ClientTranslateService {

    /**
     * The word comes before the target language in the path, and Retrofit URL-encodes both
     * segments.
     */
    @GET("/translate/{word}/{targetLanguage}")
    Single<TranslationResponse> getTranslation(@Path("word") String word,
                                            @Path("targetLanguage")String targetLanguage);
}
