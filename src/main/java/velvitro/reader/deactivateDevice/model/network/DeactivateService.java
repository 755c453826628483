package velvitro.reader.deactivateDevice.model.network;

import java.util.List;

import m.i_2;

import velvitro.reader.logIn.model.network.entity.Activation;
import velvitro.reader.logIn.model.network.entity.ActivationRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DeactivateService {

    @GET("activations")
    i_2<List<Activation>> getRegistrationDevice(@Query("clientCode") String code, @Query("userId") String userId);

    @POST("activations")
    i_2<Activation> postRegistrationDevice(@Body ActivationRequest credentials);

    @PUT("activations/devices/{deviceId}")
    i_2<ActivationRequest> putRegistrationDevice(
            @Path("deviceId") String deviceId,
            @Body ActivationRequest credentials);
}
