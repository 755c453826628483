package velvitro.reader.recommended.model.network;

import java.util.List;

import rx.Single;

import velvitro.reader.recommended.model.network.response.RecommendedItem;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Interface para definir los métodos de la api de recomendados
 */
public interface RecommendedServices {
    /**
     * Servicio para obtener los recomendados de un usuario
     */
    @GET("/opac/api/v2/patrons/{patronId}/recommendations?showExperiences=true")
    public Single<List<RecommendedItem>> recommended(@Path("patronId") String patronId);
}
