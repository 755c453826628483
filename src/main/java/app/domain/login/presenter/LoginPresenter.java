/*
 * Runs the login screen as a chain of callbacks. loadLibraries fills the library list, a library
 * is chosen automatically or by the user, and its configuration decides between SSO and password
 * login and sets the terms, the register link and the branch options. login either opens the
 * library's login page in the browser, which returns through handleDeepLink, or signs in with the
 * typed credentials. After a successful login the configuration is fetched again, the device is
 * registered, and onCompleted stores accepted terms before the main screen opens. The chosen
 * library and partner id are kept in PreferenceStore.
 */
package app.domain.login.presenter;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import velvitro.reader.domain.ClientLibrary;
import velvitro.reader.logIn.model.ClientLibrariesCallback;
import velvitro.reader.logIn.model.DeviceRegistrationCallback;
import velvitro.reader.logIn.model.ExternalLoginUrlCallback;
import velvitro.reader.logIn.model.LoginInteractImpl;
import velvitro.reader.logIn.model.LoginListener;
import velvitro.reader.logIn.model.models.LoginConfig;
import velvitro.reader.logIn.model.network.LoginApi;
import velvitro.reader.logIn.model.network.device.RegisteredDevice;
import velvitro.reader.logIn.model.network.response.ActiveDevice;
import velvitro.reader.logIn.model.observers.LoginObserver;
import velvitro.reader.logIn.view.LoginView;
import velvitro.reader.main.model.network.dto.NetworkConfiguration;
import velvitro.reader.main.view.intent.BrowserIntent;
import velvitro.reader.signUp.view.intent.SignUpIntent;
import velvitro.reader.utils.PreferenceStore;

/**
 * The login screen's logic: the client libraries, the library's configuration, card and password login,
 * the library's SSO (its login page in the browser, then the deep link back), device activation and the terms.
 */
public class LoginPresenter implements AdapterView.OnItemSelectedListener, ClientLibrariesCallback, LoginListener,
        DeviceRegistrationCallback, ExternalLoginUrlCallback {

    /** The places (branches) of the selected library that a patron signs in to. */
    public static class LoginOptionsAdapter extends ArrayAdapter<NetworkConfiguration.LibraryOption> {
        /**
         * This is also the list that ArrayAdapter keeps as its backing store, so the clear and
         * addAll in showConfiguration change what getOptions returns.
         */
        private final List<NetworkConfiguration.LibraryOption> options;

        LoginOptionsAdapter(AppCompatActivity activity, List<NetworkConfiguration.LibraryOption> options) {
            super(activity, android.R.layout.simple_spinner_item, options);
            this.options = options;
            // Gives the opened spinner list its own row layout, apart from the closed spinner's.
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        public List<NetworkConfiguration.LibraryOption> getOptions() {
            return options;
        }
    }

    private final AppCompatActivity activity;
    private final LoginView view;
    private final LoginInteractImpl interact;
    private final LoginOptionsAdapter optionsAdapter;
    private ClientLibrary selectedLibrary;
    private NetworkConfiguration configuration;
    /**
     * Holds the credentials of the password login in progress so that onLoginSuccess can store
     * them; handleDeepLink sets both to null so that an SSO login stores none.
     */
    private String pendingUser;
    private String pendingPassword;
    /**
     * Set when the SSO login page is opened; if the user comes back without a deep link, resume
     * hides the loading indicator.
     */
    private boolean waitingForBrowser;
    /**
     * Records whether the current configuration showed the terms; onCompleted posts an acceptance
     * only when it did.
     */
    private boolean termsShown;
    /**
     * Id of the library the user picked from the list, or empty when the library was chosen
     * automatically; it is stored again as the partner id when the spinner selects nothing.
     */
    private String pinnedLibraryId = "";

    public LoginPresenter(AppCompatActivity activity, LoginView view) {
        this.activity = activity;
        this.view = view;
        this.interact = new LoginInteractImpl();
        this.optionsAdapter = new LoginOptionsAdapter(activity, new ArrayList<>());
        // Starts from the library stored by an earlier session, so init can show its name before
        // the list loads.
        this.selectedLibrary = PreferenceStore.getInstance().getClientLibrary();
    }

    public void init() {
        view.showRegisterOption();
        view.showForgotPasswordOption();
        // Terms and support stay hidden until a configuration has been loaded.
        view.setTermsVisible(false);
        view.onSupportAvailable(false);
        if (selectedLibrary != null) {
            view.setLibraryName(selectedLibrary.getName());
        }
    }

    public void resume() {
        if (waitingForBrowser) {
            waitingForBrowser = false;
            view.hideLoadingIndicator();
        }
    }

    public void openTeaser(String url) {
        openUrl(url);
    }

    public void openUrl(String url) {
        new BrowserIntent(url).launch();
    }

    public void loadLibraries() {
        view.showLoading();
        interact.loadLibraries(this);
    }

    public List<ClientLibrary> getLibraries() {
        return interact.getLibraries();
    }

    /** The libraries that can be signed in to (those with a login URL). */
    public List<ClientLibrary> getFilteredLibraries() {
        // For example, of three libraries of which only two are valid, the list shown and the
        // automatic choice both use just those two.
        List<ClientLibrary> filtered = new ArrayList<>();
        for (ClientLibrary library : interact.getLibraries()) {
            if (library.isValid()) filtered.add(library);
        }
        return filtered;
    }

    public LoginOptionsAdapter getLoginOptionsAdapter() {
        return optionsAdapter;
    }

    public int getOptionCount() {
        return optionsAdapter.getCount();
    }

    public boolean isLibrarySelected() {
        return selectedLibrary != null;
    }

    public ClientLibrary getSelectedLibrary() {
        return selectedLibrary;
    }

    /** The library list's choice (its id); an empty id leaves the choice open. */
    public void openRegisterUrl(String libraryId) {
        // Searches only the valid libraries, and an unknown id changes nothing; a match counts as
        // picked by the user, so its id is pinned.
        for (ClientLibrary library : getFilteredLibraries()) {
            if (library.getId().equals(libraryId)) {
                selectLibrary(library, true);
                return;
            }
        }
    }

    /** The only library's login option chosen from the list (its id). */
    public void openSingleLibraryUrl(String optionId) {
        PreferenceStore.getInstance().setPartnerLibraryId(optionId);
        view.showCredentials();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // The position indexes the options that the last configuration put into the adapter.
        openSingleLibraryUrl(optionsAdapter.getItem(position).getId());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        PreferenceStore.getInstance().setPartnerLibraryId(pinnedLibraryId);
    }

    @Override
    public void onLibrariesLoaded(List<ClientLibrary> clientLibraries) {
        view.hideLoading();
        List<ClientLibrary> filtered = getFilteredLibraries();
        view.setLibraries(filtered);
        // Becomes the entry in the fresh list whose id matches the library stored earlier, if
        // there is one.
        ClientLibrary stored = null;
        for (ClientLibrary library : filtered) {
            if (selectedLibrary != null && library.getId().equals(selectedLibrary.getId())) stored = library;
        }
        // The rules run in order: a single library is taken unpinned; otherwise the stored one,
        // pinned only if a partner id is already stored; otherwise the first one, when the boolean
        // resource checked below is true; otherwise the user must choose.
        if (filtered.size() == 1) {
            selectLibrary(filtered.get(0), false);
        } else if (stored != null) {
            selectLibrary(stored, !PreferenceStore.getInstance().getPartnerLibraryId().isEmpty());
        } else if (!filtered.isEmpty() && activity.getResources().getBoolean(R.bool.isEdutecarm)) {
            selectLibrary(filtered.get(0), false);
        } else {
            view.updateLibrarySelection();
        }
    }

    @Override
    public void onLoadError(String localizedMessage) {
        view.showError(localizedMessage);
    }

    /**
     * Takes the library and shows how its patrons sign in, after its configuration. A library the user picked
     * from the list is the one the card must belong to; otherwise the server finds the patron's library.
     */
    private void selectLibrary(ClientLibrary library, boolean pinned) {
        // Set before the configuration arrives, because showConfiguration reads
        // selectedLibrary.isSSO.
        selectedLibrary = library;
        PreferenceStore.getInstance().setClientLibrary(library);
        // Saved at once, so an unpinned choice also clears any partner id left from an earlier
        // choice.
        pinnedLibraryId = pinned ? library.getId() : "";
        PreferenceStore.getInstance().setPartnerLibraryId(pinnedLibraryId);
        view.setLibraryName(library.getName());
        view.showLoading();
        // The result is observed on the main thread so it can update the view; on error a message
        // is shown and the previous configuration stays.
        interact.fetchLibraryInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showConfiguration, error -> view.showError(LoginObserver.errorMessage(error)));
    }

    private void showConfiguration(NetworkConfiguration config) {
        configuration = config;
        view.hideLoading();
        termsShown = config.shouldShowTermsAndConditions();
        view.setTermsVisible(termsShown);
        view.onSupportAvailable(config.isChatEnabled());
        // Refilled from scratch so that no branches of the previously selected library remain.
        optionsAdapter.clear();
        optionsAdapter.addAll(config.getLibraryOptions());
        view.setLoginOptions(!selectedLibrary.isSSO(), config.getLibraryOptions());
        // The register fallback is replaced only when the configuration has a registration URL.
        if (!config.getRegistrationUrl().isEmpty()) {
            view.setRegisterFallback(config.getRegistrationUrl());
        }
        view.showRegisterOption();
        // SSO libraries get a null login config and no credential fields; the others get the
        // server's labels, or the default user-id and password strings when the server sends none.
        if (selectedLibrary.isSSO()) {
            view.onLoginConfigLoaded(null);
        } else {
            view.showForgotPasswordButtonAsync();
            LoginConfig loginConfig = config.getLoginConfig();
            view.onLoginConfigLoaded(loginConfig != null ? loginConfig : new LoginConfig(
                    new String[]{activity.getString(R.string.LOGIN_USER_ID)}, activity.getString(R.string.LOGIN_PASSWORD)));
            view.showCredentials();
        }
        view.updateLibrarySelection();
    }

    /** The library to sign in to: the chosen one, else the first (the server then finds the patron's library). */
    private ClientLibrary loginLibrary() {
        // Falls back to the first valid library when none is selected, and to null when there is
        // none.
        if (selectedLibrary != null) return selectedLibrary;
        List<ClientLibrary> libraries = getFilteredLibraries();
        return libraries.isEmpty() ? null : libraries.get(0);
    }

    public void login() {
        ClientLibrary library = loginLibrary();
        // The checks run in order: the terms box first, then that a library exists, then SSO,
        // which needs no typed fields, and only then the input check before the password login.
        if (!view.isTermsChecked()) {
            view.showTermsNotAcceptedDialog();
        } else if (library == null) {
            view.showError(activity.getString(R.string.LOGIN_ERROR_NO_LIBRARY));
        } else if (library.isSSO()) {
            view.showLoading();
            interact.fetchExternalLoginUrl(library, this);
        } else if (!view.isInputValid()) {
            view.showError(activity.getString(R.string.LOGIN_ERROR_EMPTY_FIELDS));
        } else {
            pendingUser = view.getUsername();
            pendingPassword = view.getPassword();
            view.showLoginProgress();
            // The result comes back to this presenter, which is passed as the listener.
            interact.loginWithOtk(library, pendingUser, pendingPassword, this);
        }
    }

    /** The browser comes back from the library's login page: a code (OAuth) or the session's parameters. */
    public void handleDeepLink(Uri uri) {
        // Cleared first so that resume no longer treats the browser as pending.
        waitingForBrowser = false;
        ClientLibrary library = loginLibrary();
        // For example, a return URI with code=abc signs in with that code, one with error=denied
        // shows "denied", and one with neither hands the whole URI to the session login.
        String code = uri.getQueryParameter("code");
        String error = uri.getQueryParameter("error");
        // An SSO login has no typed credentials, so onLoginSuccess must not store those from an
        // earlier attempt.
        pendingUser = null;
        pendingPassword = null;
        if (library == null) {
            view.onLoginError(activity.getString(R.string.LOGIN_ERROR_NO_LIBRARY));
        } else if (error != null) {
            view.hideLoading();
            view.showError(error);
        } else if (code != null) {
            interact.loginWithToken(library, uri.toString(), code, this);
        } else {
            interact.loginWithSessionUrl(library, uri.toString(), this);
        }
    }

    public void onRegisterClicked() {
        view.hideLoading();
        if (selectedLibrary == null) {
            view.showError(activity.getString(R.string.LOGIN_ERROR_NO_LIBRARY));
        } else {
            new SignUpIntent(activity, selectedLibrary).launch();
        }
    }

    @Override
    public void onSuccess(String url) {
        // Marks the browser as pending before opening it, so resume can clear the loading state if
        // no deep link arrives.
        waitingForBrowser = true;
        openUrl(url);
    }

    @Override
    public void onLoginSuccess(String profileUrl, String libraryId) {
        PreferenceStore store = PreferenceStore.getInstance();
        // Only a password login leaves pendingUser set; after SSO it is null and nothing is
        // stored.
        if (pendingUser != null) {
            store.setVendorNameActivatedUser(pendingUser);
            store.setActivateUserPassword(pendingPassword);
        }
        for (ClientLibrary library : interact.getLibraries()) {
            // If the server signed the patron in to a library other than the selected one, that
            // library becomes the selected and stored one.
            if (library.getId().equals(libraryId) && (selectedLibrary == null || !selectedLibrary.getId().equals(libraryId))) {
                selectedLibrary = library;
                store.setClientLibrary(library);
            }
        }
        interact.enableAutoLogin();
        // The configuration is fetched again for the library, which may have changed, and kept for
        // openMain; device registration starts only after it arrives.
        interact.fetchLibraryInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    configuration = config;
                    interact.registerDevice(this);
                }, error -> onError(LoginObserver.errorMessage(error)));
    }

    @Override
    public void onRegistrationRequired() {
        interact.registerDevice(this);
    }

    @Override
    public void onDevicesLoaded(List<RegisteredDevice> registeredDevices) {
        for (RegisteredDevice device : registeredDevices) {
            // The device is already active when an activated device carries the stored activation
            // id, and then nothing more is done here; otherwise it is registered.
            if (device.isActivated() && device.getActivationId().equals(PreferenceStore.getInstance().getActivationId())) return;
        }
        onRegistrationRequired();
    }

    /** This device is activated: the terms the user was shown and ticked are kept for the patron, then the main screen opens. */
    @Override
    public void onCompleted() {
        // The acceptance is posted only when the current configuration showed the terms and the
        // box is still ticked; if the post fails, it goes to onError and the main screen does not
        // open.
        if (termsShown && view.isTermsChecked()) {
            JsonObject accepted = new JsonObject();
            accepted.addProperty("termsAccepted", true);
            new LoginApi().libraryService(PreferenceStore.getInstance().getLibraryUrl())
                    .postPatronConfig(PreferenceStore.getInstance().getUserId(), accepted)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(patron -> openMain(), error -> onError(LoginObserver.errorMessage(error)));
        } else {
            openMain();
        }
    }

    private void openMain() {
        view.hideLoading();
        view.onAccountActivated();
        // The introduction opens only when a loaded configuration asks for it.
        if (configuration != null && configuration.hasIntroduction()) {
            view.openIntroduction();
        }
    }

    /** Device activation refused: past the device limit the user may free one of the devices it lists. */
    @Override
    public void onError(String message) {
        view.hideLoading();
        JsonElement body = null;
        // The message may be plain text or a JSON body; a parse failure is ignored and the text is
        // shown as it is.
        try {
            body = JsonParser.parseString(message);
        } catch (RuntimeException ignored) {
        }
        // For example, {"devices":[...]} opens the device-limit dialog with the parsed list,
        // {"error":"x"} shows x, and anything else, including a JSON value that is not an object,
        // is shown as the raw message.
        if (body != null && body.isJsonObject() && body.getAsJsonObject().has("devices")) {
            // The TypeToken carries the generic List<ActiveDevice> type that Gson needs to build
            // each element.
            List<ActiveDevice> devices = new Gson().fromJson(body.getAsJsonObject().get("devices"),
                    new TypeToken<List<ActiveDevice>>() { }.getType());
            view.onMaxDevicesError(devices);
        } else if (body != null && body.isJsonObject() && body.getAsJsonObject().has("error")) {
            view.showError(body.getAsJsonObject().get("error").getAsString());
        } else {
            view.showError(message);
        }
    }

    @Override
    public void onSsoUnsupported() {
        view.hideLoading();
        // The view is told that a redirect is needed, with the SSO-unsupported string as its
        // message.
        view.onRedirectRequired(activity.getString(R.string.LOGIN_SSO_UNSUPPORTED));
    }

    /**
     * Information from the login flow goes through the same error display once the loading state
     * is hidden.
     */
    @Override
    public void onInfo(String string) {
        view.hideLoading();
        view.showError(string);
    }
}
