/*
 * Retrofit declarations for a patron's picture, keyed by userId. A multipart POST uploads a new
 * picture and returns its PictureResponse, and a DELETE removes it and returns the raw body, each
 * as an RxJava Single.
 */
package velvitro.reader.picture.model.network;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.DELETE;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import rx.Single;
import velvitro.reader.picture.model.network.entity.PictureResponse;

public interface PictureService {

    @Multipart
    @POST("/opac/api/v2/patrons/{userId}/picture")
    Single<PictureResponse> postPatronUserPicture(@Path("userId") String userId, @Part MultipartBody.Part picture);

    @DELETE("/opac/api/v2/patrons/{userId}/picture")
    Single<ResponseBody> deletePatronUserPicture(@Path("userId") String userId);
}
