/*
 * Declares the Retrofit calls for device activations: list those for a client and user, register a
 * new one, and update one by device id; each returns an RxJava Single that emits one parsed
 * response or an error.
 */
package velvitro.reader.deactivateDevice.model.network;

import java.util.List;

import rx.Single;

import velvitro.reader.logIn.model.network.entity.Activation;
import velvitro.reader.logIn.model.network.entity.ActivationRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DeactivateService {

    /**
     * Retrofit leaves out a query parameter whose argument is null.
     */
    @GET("activations")
    Single<List<Activation>> getRegistrationDevice(@Query("clientCode") String code, @Query("userId") String userId);

    @POST("activations")
    Single<Activation> postRegistrationDevice(@Body ActivationRequest credentials);

    @PUT("activations/devices/{deviceId}")
    Single<ActivationRequest> putRegistrationDevice(
            @Path("deviceId") String deviceId,
            @Body ActivationRequest credentials);
}
