/*
 * Loads the configuration of the library whose URL and id are stored in preferences, writes its
 * raw JSON back to preferences, and returns it parsed.
 */
package app.session.controller;

import com.google.gson.Gson;

import rx.Single;
import velvitro.reader.logIn.model.network.LoginApi;
import velvitro.reader.main.model.network.dto.NetworkConfiguration;
import velvitro.reader.utils.PreferenceStore;

/** Fetches the selected library's configuration and keeps it. */
public class SessionController {

    private final LoginApi api = new LoginApi();

    public Single<NetworkConfiguration> observeUserData() {
        PreferenceStore store = PreferenceStore.getInstance();
        return api.libraryService(store.getLibraryUrl())
                .getConfiguration(store.getLibraryId())
                .map(json -> {
                    // The raw text is stored before parsing, so it is kept even when the Gson
                    // mapping on the next line throws.
                    store.setConfiguration(json.toString());
                    return new Gson().fromJson(json, NetworkConfiguration.class);
                });
    }
}
