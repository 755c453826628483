package velvitro.reader.reader.selectedText.model.network;

import m.i_2;

import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ClientTranslateService {

    @GET("/translate/{word}/{targetLanguage}")
    i_2<TranslationResponse> getTranslation(@Path("word") String word,
                                            @Path("targetLanguage")String targetLanguage);
}
