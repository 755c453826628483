/*
 * Serves as the Retrofit callback of an external login URL call. A successful answer whose JSON
 * has a url field passes that URL on. Any other answer passes the HTTP status message, and a
 * transport failure passes the exception message.
 */
package velvitro.reader.logIn.model.observers;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import velvitro.reader.logIn.model.ExternalLoginUrlCallback;

/** Hands on the library's external (SSO) login page URL. */
public class ExternalLoginUrlObserver implements Callback<JsonObject> {

    private final ExternalLoginUrlCallback callback;

    public ExternalLoginUrlObserver(ExternalLoginUrlCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        if (response.isSuccessful() && body != null && body.has("url")) {
            callback.onSuccess(body.get("url").getAsString());
        } else {
            // Covers non-2xx codes, an empty body and a body without url. The status message may
            // be empty.
            callback.onError(response.message());
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable error) {
        // String.valueOf turns a missing message into the text "null" rather than a null
        // reference.
        callback.onError(String.valueOf(error.getLocalizedMessage()));
    }
}
