package velvitro.reader.recoverPass.model.network;

import m.i_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecoverPassService {
    @FormUrlEncoded
    @POST("/opac/api/v2/login/forgot")
    i_2<Void> sendRecoverPass(@Field("identifier") String identifier);

}
