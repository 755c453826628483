/*
 * Subscribed to a login Single, onSuccess reads userId, name, token, refreshToken, activationId
 * and libraryId from the session JSON, treating absent or JSON-null keys as empty strings. It
 * saves the user and the whole session to PreferenceStore. It then reports the profile URL from
 * the store and the library id to the listener. Errors go through errorMessage, which is also
 * usable on its own.
 */
package velvitro.reader.logIn.model.observers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.HttpException;
import rx.SingleSubscriber;
import velvitro.reader.logIn.model.LoginListener;
import velvitro.reader.utils.PreferenceStore;

/** Keeps the session a login answers with and tells the listener; a refused login reaches it as the server's message. */
public class LoginObserver extends SingleSubscriber<JsonObject> {

    private final LoginListener listener;

    public LoginObserver(LoginListener listener) {
        this.listener = listener;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key or JSON null gives "". Other primitives go through getAsString, so a
        // numeric userId 42 becomes "42".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The message of an error answer ("error" of its JSON body), else the exception's own message. */
    public static String errorMessage(Throwable throwable) {
        if (throwable instanceof HttpException && ((HttpException) throwable).response().errorBody() != null) {
            try {
                String body = ((HttpException) throwable).response().errorBody().string();
                // A body {"error":"x"} gives "x". A body that parses to anything else is returned
                // whole. If reading or parsing throws, the exception's message is used instead.
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject() && json.getAsJsonObject().has("error")) {
                    return json.getAsJsonObject().get("error").getAsString();
                }
                return body;
            } catch (Exception ignored) {
            }
        }
        return String.valueOf(throwable.getLocalizedMessage());
    }

    @Override
    public void onSuccess(JsonObject session) {
        String userId = text(session, "userId");
        PreferenceStore store = PreferenceStore.getInstance();
        // The whole session object is stored with the user, not just the fields read here.
        store.setLoggedUser(userId, text(session, "name"), text(session, "token"), text(session, "refreshToken"), session);
        // An empty activationId leaves the stored one untouched rather than clearing it.
        if (!text(session, "activationId").isEmpty()) {
            store.setActivationId(text(session, "activationId"));
        }
        // The profile URL is read only after setLoggedUser has stored the new user.
        listener.onLoginSuccess(store.getProfileUrl(), text(session, "libraryId"));
    }

    @Override
    public void onError(Throwable error) {
        listener.onError(errorMessage(error));
    }
}
