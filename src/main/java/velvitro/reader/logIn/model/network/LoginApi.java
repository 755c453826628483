/*
 * Builds Retrofit services from the shared ApiClient on three kinds of base URL. The libraries
 * list and the device service take theirs from app string resources, read through the current
 * Application. libraryService takes any library URL from the caller. Each call creates a new
 * service proxy. The Single methods send when subscribed, and sessions come back as raw
 * JsonObject, the type LoginObserver consumes. getExternalLoginUrl instead returns a Call that the
 * caller must enqueue or execute, for example with ExternalLoginUrlObserver as its callback.
 */
package velvitro.reader.logIn.model.network;

import android.app.ActivityThread;

import com.google.gson.JsonObject;

import es.velvitro.edutecarm.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Single;
import velvitro.reader.domain.ClientLibrary;
import velvitro.reader.logIn.model.network.device.DeviceInfo;
import velvitro.reader.logIn.model.network.device.RegisteredDevice;
import velvitro.reader.utils.network.ApiClient;

/** The services of signing in: the list of client libraries, each library's login API and the device activations. */
public class LoginApi {

    /** The login API of one library (base: the library's url). Logins answer with the patron's session. */
    public interface LibraryService {
        /**
         * Same path as the next method, but it also sends libraryId as a form field.
         */
        @FormUrlEncoded
        @POST("opac/api/v2/login")
        Single<JsonObject> loginOtk(@Field("username") String userId, @Field("password") String password,
                                    @Field("libraryId") String libraryId);

        @FormUrlEncoded
        @POST("opac/api/v2/login")
        Single<JsonObject> loginOtkWithoutLibrary(@Field("username") String userId, @Field("password") String password);

        /**
         * Remote login sends a timestamp, hash and secret in place of a password, all as form
         * fields.
         */
        @FormUrlEncoded
        @POST("opac/api/v2/login/remote")
        Single<JsonObject> loginRemoteOtkWithoutLibrary(@Field("username") String userId, @Field("timestamp") String timestamp,
                                                        @Field("hash") String hash, @Field("secret") String secret);

        /**
         * This returns a Call, not a Single, so nothing is sent until the caller executes or
         * enqueues it.
         */
        @GET("opac/api/v2/login/external/{type}")
        Call<JsonObject> getExternalLoginUrl(@Path("type") String type, @Query("client") String client,
                                             @Query("redirect_uri") String redirectUri);

        /**
         * Here client goes in the query string and the parameters are sent as a JSON body.
         */
        @POST("opac/api/v2/login/external/{type}")
        Single<JsonObject> postExternalLogin(@Path("type") String type, @Query("client") String client, @Body JsonObject params);

        /**
         * Sends client and code as form fields and answers with the session JSON.
         */
        @FormUrlEncoded
        @POST("opac/api/v2/login/token")
        Single<JsonObject> postExternalLoginWithToken(@Field("client") String client, @Field("code") String code);

        @GET("opac/api/v2/configuration")
        Single<JsonObject> getConfiguration(@Query("libraryId") String libraryId);

        /**
         * userId fills the path, and the config object is sent as the JSON body.
         */
        @POST("opac/api/v2/patrons/{userId}/config")
        Single<JsonObject> postPatronConfig(@Path("userId") String userId, @Body JsonObject config);
    }

    /** The activation service (base: LIBRARY_ACTIVATION_URL). */
    public interface DeviceService {
        /**
         * Both clientCode and userId travel as query parameters.
         */
        @GET("activations")
        Single<List<RegisteredDevice>> getRegistrationDevice(@Query("clientCode") String clientCode, @Query("userId") String userId);

        /**
         * The device id for the path is passed separately from the DeviceInfo body.
         */
        @PUT("activations/devices/{deviceId}")
        Single<RegisteredDevice> putRegistrationDevice(@Path("deviceId") String deviceId, @Body DeviceInfo deviceInfo);
    }

    /**
     * Private, because only fetchClientLibraries uses it.
     */
    private interface LibrariesService {
        @GET("opac/api/v2/libraries")
        Single<List<ClientLibrary>> getClientLibraries();
    }

    private final ApiClient client = ApiClient.getInstance();

    /**
     * Reads a string resource through the current Application, so callers need no Context.
     */
    private static String setting(int id) {
        return ActivityThread.currentApplication().getString(id);
    }

    /**
     * The library list lives on the URL held in the libraryUrl resource.
     */
    public Single<List<ClientLibrary>> fetchClientLibraries() {
        return client.getRetrofit(setting(R.string.libraryUrl)).create(LibrariesService.class).getClientLibraries();
    }

    /**
     * Paths here have no leading slash, so Retrofit resolves them under the base URL's path: a
     * base ending in /lib/ sends login to .../lib/opac/api/v2/login.
     */
    public LibraryService libraryService(String libraryUrl) {
        return client.getRetrofit(libraryUrl).create(LibraryService.class);
    }

    /**
     * Activation calls go to the URL held in the LIBRARY_ACTIVATION_URL resource.
     */
    public DeviceService deviceService() {
        return client.getRetrofit(setting(R.string.LIBRARY_ACTIVATION_URL)).create(DeviceService.class);
    }
}
