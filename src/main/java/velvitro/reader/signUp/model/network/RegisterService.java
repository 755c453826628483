/*
 * Retrofit declarations for sign-up: one validates a code, and two post the registration field
 * list, with or without a code query parameter. Each returns an RxJava Single.
 */
package velvitro.reader.signUp.model.network;

import java.util.List;

import rx.Single;

import velvitro.reader.signUp.model.network.request.RegisterField;
import velvitro.reader.signUp.model.network.response.RegisterResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RegisterService {

    /**
     * The leading slash resolves this path from the host root, while the register paths resolve
     * relative to the base URL's path.
     */
    @GET("/opac/api/v2/code/validate")
    Single<Void> getValidateCode(@Query("code") String code);

    @POST("opac/api/v2/register")
    Single<RegisterResponse> postRegister(@Query("code") String code, @Body List<RegisterField> postRegisterFields);

    @POST("opac/api/v2/register")
    Single<RegisterResponse> postRegister(@Body List<RegisterField> postRegisterFields);
}
