/*
 * Declares the form-encoded POST that asks the server to start password recovery for an
 * identifier; its Single carries no response body value.
 */
package velvitro.reader.recoverPass.model.network;

import rx.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecoverPassService {
    @FormUrlEncoded
    @POST("/opac/api/v2/login/forgot")
    Single<Void> sendRecoverPass(@Field("identifier") String identifier);

}
