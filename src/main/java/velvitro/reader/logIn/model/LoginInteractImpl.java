/*
 * Drives login. It loads and sorts client libraries for selection, logs in against a library by
 * SSO session, exchanged code or one-time key, registers and checks device activation, and turns
 * the user's profile entries into Profile objects. Feature flags and strings are bound from
 * resources in the constructor. Persistent choices such as library, profile, activation id and
 * stored credentials go through the PreferenceStore singleton. Network results reach the passed
 * listener or callback through observer classes. loadLibraries stores the library callback before
 * anything can call it.
 */
package velvitro.reader.logIn.model;

import android.net.Uri;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import app.session.controller.SessionController;

import es.velvitro.edutecarm.R;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;

import velvitro.reader.base.view.App;
import velvitro.reader.domain.ClientLibrary;
import velvitro.reader.logIn.model.models.Profile;
import velvitro.reader.logIn.model.network.LoginApi;
import velvitro.reader.logIn.model.network.device.DeviceInfo;
import velvitro.reader.logIn.model.network.device.RegisteredDevice;
import velvitro.reader.logIn.model.observers.DeviceRegistrationObserver;
import velvitro.reader.logIn.model.observers.ExternalLoginUrlObserver;
import velvitro.reader.logIn.model.observers.LoginObserver;
import velvitro.reader.main.model.network.dto.NetworkConfiguration;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.TimeFormatter;
import velvitro.reader.utils.keystore.KeyStoreManager;

public class LoginInteractImpl {

    private LoginApi api;
    private SessionController repository;

    /**
     * Set by loadLibraries. sortLibraries and showError only run from that method's subscription,
     * so it is assigned before they use it.
     */
    private ClientLibrariesCallback view;

    @BindBool(R.bool.hasActivationEnabled)
    boolean hasActivationEnabled;
    @BindBool(R.bool.hasUrlLogin)
    boolean hasLoginByUrl;
    @BindBool(R.bool.hasOauthLogin)
    boolean hasOAuthLogin;
    @BindBool(R.bool.hasOauthLoginWithGoogle)
    boolean hasOauthLoginWithGoogle;
    @BindString(R.string.urlPreviousLogin)
    String loginUrl;
    @BindString(R.string.callback)
    String callback;
    @BindString(R.string.oauth_redirect_uri)
    String redirectUri;
    @BindString(R.string.REUSABLE_KEY_GENERIC_ERROR)
    String strUnexpectedError;

    /**
     * Refilled in place by setLibraries, so the list returned by getLibraries stays the same
     * object.
     */
    private List<ClientLibrary> libraries = new ArrayList<>();
    /**
     * Replaced on each processUserInfo and searched by findProfile.
     */
    private List<Profile> profiles = new ArrayList<>();

    /**
     * ButterKnife.bind fills the annotated fields from resources through
     * LoginInteractImpl_ViewBinding, which also assigns callback from its resource.
     * App.getCurrentActivity() must return an activity when this object is built.
     */
    public LoginInteractImpl() {
        callback = "";
        ButterKnife.bind(this, App.getCurrentActivity());
        this.api = new LoginApi();
        this.repository = new SessionController();
    }

    private void sortLibraries() {
        // String.compareTo is case sensitive, so "Zeta" sorts before "alpha" because uppercase
        // letters come first.
        Collections.sort(libraries, (o1, o2) -> o1.getName().compareTo(o2.getName()) );
        view.onLibrariesLoaded(libraries);
    }

    /**
     * Replaces the stored ClientLibrary with the fetched one whose clientId matches the stored
     * library id. The request is asynchronous and both its result and errors are dropped, so the
     * login that follows works with the copy already stored.
     */
    private void updateSelectedLibrary() {
        api.fetchClientLibraries().doOnSuccess(clientLibraries -> {
            for (ClientLibrary clientLibrary : clientLibraries) {
                if (clientLibrary.clientId.equals(PreferenceStore.getInstance().getLibraryId())) {
                    PreferenceStore.getInstance().setClientLibrary(clientLibrary);
                }
            }
        }).subscribe(clientLibraries -> { }, throwable -> { });
    }


    /**
     * Converts the library's SSO type into the first argument of the external login calls. "OAUTH"
     * becomes "OAUTH2", "CAS" stays "CAS", and any other value becomes "SAML2". A null type throws
     * NullPointerException.
     */
    private String mapSsoType(String type) {
        if (type.equals("OAUTH"))
            return "OAUTH2";
        else if (type.equals("CAS"))
            return "CAS";
        else
            return "SAML2";
    }

    /**
     * With no data or no entries, a single Profile with an empty id is added, so findProfile's
     * single-profile fallback still finds one. Each entry's value list is copied into an array of
     * the same size, so a list [a, b] becomes a two-element array. The input is re-emitted
     * unchanged, so this can sit inside flatMap.
     */
    private rx.Single<NetworkConfiguration> processUserInfo(NetworkConfiguration userInfo) {
        profiles = new ArrayList<>();

        if (userInfo == null || userInfo.getProfileEntries() == null || userInfo.getProfileEntries().isEmpty()) {
            profiles.add(new Profile(""));
        } else {

            for (NetworkConfiguration.ProfileEntry profileEntry : userInfo.getProfileEntries()) {
                String[] values = new String[profileEntry.getValues().size()];
                for (int i = 0; i < profileEntry.getValues().size(); i++) {
                    values[i] = profileEntry.getValues().get(i);
                }
                profiles.add(new Profile(profileEntry.getProfileId(), values));
            }
        }

        return rx.Single.just(userInfo);
    }

    /**
     * Clears and refills the existing list, then sorts it and notifies the view.
     */
    private void setLibraries(List<ClientLibrary> list) {
        libraries.clear();
        libraries.addAll(list);
        sortLibraries();
    }

    private void showError(Throwable throwable) {
        view.onLoadError(throwable.getLocalizedMessage());
    }

    /**
     * Does nothing without a stored library. SSO libraries either replay the stored profile URL as
     * a session login or report SSO as unsupported, depending on the loginWithSessionforSSO flag.
     * Other libraries log in with the stored activated user name and password.
     */
    public void loginWithStoredLibrary(LoginListener listener) {
        ClientLibrary clientLibrary = PreferenceStore.getInstance().getClientLibrary();

        if (clientLibrary != null) {
            updateSelectedLibrary();

            if (clientLibrary.isSSO()) {
                if (App.getBooleanRes(R.bool.loginWithSessionforSSO))
                    loginWithSessionUrl(clientLibrary, PreferenceStore.getInstance().getProfileUrl(), listener);
                else notifySsoUnavailable(PreferenceStore.getInstance().getProfile(), clientLibrary, listener);


            } else
                loginWithOtk(clientLibrary, PreferenceStore.getInstance().getVendorNameActivatedUser(),
                        PreferenceStore.getInstance().getActivateUserPassword(), listener);
        }
    }

    public void enableAutoLogin() {
        PreferenceStore.getInstance().setVelvitroUserLoggedOnWeb(true);
    }

    /**
     * With activation disabled, the callback completes at once and no request is made. Otherwise
     * the device is registered under its Android id, and results are delivered on the main thread.
     */
    public void registerDevice(DeviceRegistrationCallback callback) {
        DeviceRegistrationObserver observer = new DeviceRegistrationObserver(callback);
        if (!hasActivationEnabled)
            observer.onCompleted();
        else
            api.deviceService()
                    .putRegistrationDevice(AppUtils.getAndroidId(), new DeviceInfo(false))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeviceRegistrationObserver(callback));
    }

    /**
     * Among devices whose id matches this device, or whose activation id matches the stored one
     * (both case-insensitive), keeps the one with the latest registration date. If there is no
     * match, or that device is not activated, the listener is told registration is required. An
     * activated match stores its activation id. Errors are ignored.
     */
    public void checkDeviceRegistration(final LoginListener listener) {
        api.deviceService()
                .getRegistrationDevice(PreferenceStore.getInstance().getLibraryId(), PreferenceStore.getInstance().getUserId())
                .subscribe(new rx.SingleSubscriber<List<RegisteredDevice>>() {
                    @Override
                    public void onSuccess(List<RegisteredDevice> registeredDevices) {
                        DeviceInfo currentDeviceInfo = new DeviceInfo(true);
                        RegisteredDevice lastRegisteredDevice = null;
                        for (RegisteredDevice registeredDevice : registeredDevices) {
                            if ((registeredDevice.getDeviceId().equalsIgnoreCase(currentDeviceInfo.getDeviceId()) ||
                                    registeredDevice.getActivationId().equalsIgnoreCase(PreferenceStore.getInstance().getActivationId())) &&
                                    (lastRegisteredDevice == null || lastRegisteredDevice.getRegistrationDate() < registeredDevice.getRegistrationDate())) {
                                lastRegisteredDevice = registeredDevice;
                            }
                        }


                        if (lastRegisteredDevice != null) {
                            if (!lastRegisteredDevice.isActivated()) {
                                listener.onRegistrationRequired();
                            } else {
                                PreferenceStore.getInstance().setActivationId(lastRegisteredDevice.getActivationId());
                            }
                        } else {
                            listener.onRegistrationRequired();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public List<ClientLibrary> getLibraries() {
        return libraries;
    }

    /**
     * Each emission first rebuilds profiles, so findProfile sees the latest entries once this
     * Single succeeds.
     */
    public rx.Single<NetworkConfiguration> fetchLibraryInfo() {
        return repository.observeUserData()
                .flatMap(this::processUserInfo);
    }

    /**
     * Lookup order: an exact id match (Objects.equals, so null matches a null id), then the
     * "P0001" profile, then the only profile if there is exactly one, else null. For example,
     * profiles [P0001, P0002] searched for "P0003" return P0001.
     */
    public Profile findProfile(String profileId) {
        for (Profile profile : profiles)
            if (Objects.equals(profileId, profile.id))
                return profile;

        for (Profile profile : profiles)
            if (Objects.equals("P0001", profile.id))
                return profile;

        if (profiles.size() == 1)
            return profiles.get(0);

        return null;
    }



    /**
     * Index 0 of the activated user data holds the client id and index 1 the secret.
     */
    public String getStoredClientId() {
        return PreferenceStore.getInstance().getActivatedUserData()[0];
    }

    public String getStoredSecret() {
        return PreferenceStore.getInstance().getActivatedUserData()[1];
    }

    /**
     * True only when both stored values are non-empty; the array needs at least two elements.
     */
    public boolean hasStoredCredentials() {
        String[] activatedUserData = PreferenceStore.getInstance().getActivatedUserData();
        return !activatedUserData[0].isEmpty()
                && !activatedUserData[1].isEmpty();
    }

    public boolean isLoginAvailable() {
        return hasSsoLoginOption();
    }

    /**
     * A stored library with an SSO block decides on its own: a non-empty type gives true, and a
     * null or empty type gives false even when app-level flags are set. Without such a library,
     * any one of the OAuth, URL or Google OAuth resource flags enables login.
     */
    public boolean hasSsoLoginOption() {
        ClientLibrary clientLibrary = PreferenceStore.getInstance().getClientLibrary();

        if (clientLibrary != null && clientLibrary.sso != null) {
            String ssoType = clientLibrary.sso.type;
            return ssoType != null && !ssoType.isEmpty();
        }
        return hasOAuthLogin || hasLoginByUrl || hasOauthLoginWithGoogle;

    }

    public void fetchExternalLoginUrl(ClientLibrary clientLibrary, ExternalLoginUrlCallback externalLoginUrlCallback) {
        // The redirect sent is the configured callback string, or the OAuth redirect URI when that
        // string is empty. ExternalLoginUrlObserver passes the result to the callback.
        api.libraryService(clientLibrary.url)
                .getExternalLoginUrl(mapSsoType(clientLibrary.sso.type), "app", callback.isEmpty() ? redirectUri : callback)
                .enqueue(new ExternalLoginUrlObserver(externalLoginUrlCallback));
    }

    /**
     * The callback is stored before the fetch. Results arrive on the main thread, where success
     * replaces and sorts the libraries and failure reports the localized message.
     */
    public void loadLibraries(ClientLibrariesCallback listener) {
        this.view = listener;
        api.fetchClientLibraries()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setLibraries, this::showError);
    }

    /**
     * Each key-value pair that AppUtils.getQueryParams returns for the parsed profile URL becomes
     * a string property of the JSON body. The profile is stored only after the post succeeds.
     */
    public void loginWithSessionUrl(ClientLibrary clientLibrary, String profile, LoginListener listener) {
        JsonObject body = new JsonObject();

        for (Map.Entry<String, String> entry : AppUtils.getQueryParams(Uri.parse(profile)).entrySet()) {
            body.addProperty(entry.getKey(), entry.getValue());
        }

        api.libraryService(clientLibrary.url).postExternalLogin(
                mapSsoType(clientLibrary.sso.type), "app", body
        ).doOnSuccess(s -> {
            PreferenceStore.getInstance().setProfile(profile);
        }).subscribe(new LoginObserver(listener));
    }

    /**
     * Exchanges the code for a session; as in loginWithSessionUrl, the profile is saved only on
     * success.
     */
    public void loginWithToken(ClientLibrary clientLibrary, String profile, String code, LoginListener listener) {
        api.libraryService(clientLibrary.url).postExternalLoginWithToken(
                "app", code
        ).doOnSuccess(s -> {
            PreferenceStore.getInstance().setProfile(profile);
        }).subscribe(new LoginObserver(listener));
    }

    /**
     * An invalid library fails at once with the generic error text. In one specific test package,
     * user ids starting with a fixed prefix take a hash-signed login with no password. All other
     * logins send the user id and password, plus the partner library id when one is stored.
     */
    public void loginWithOtk(ClientLibrary clientLibrary, String userId, String password, LoginListener loginListener) {

        if (clientLibrary.isValid()) {
            if(App.getAppContext().getPackageName().equals("es.velvitro.odilotest") &&
                    userId.startsWith("waldo_") ) {       // cuando queramos login de waldo en odilotest

                try {
                    // MD5 of the user id, the timestamp and a key hash from KeyStoreManager. If
                    // MD5 is unavailable, the exception is caught and neither a request nor a
                    // listener call happens.
                    String hashSecretWaldo = AppUtils.md5Hash(userId
                            + TimeFormatter.getTimestamp()
                            + KeyStoreManager.getInstance().getWaldoKeyHash());

                    api.libraryService(clientLibrary.url).loginRemoteOtkWithoutLibrary(userId,
                            TimeFormatter.getTimestamp(),
                            hashSecretWaldo,
                            "REPLACE_WITH_SECRET")
                            .subscribe(new LoginObserver(loginListener));
                } catch (NoSuchAlgorithmException e) {

                }
            } else {
                if (!PreferenceStore.getInstance().getPartnerLibraryId().isEmpty()) {
                    api.libraryService(clientLibrary.url).loginOtk(userId, password,
                            PreferenceStore.getInstance().getPartnerLibraryId())
                            .subscribe(new LoginObserver(loginListener));
                } else {
                    api.libraryService(clientLibrary.url).loginOtkWithoutLibrary(userId, password)
                            .subscribe(new LoginObserver(loginListener));
                }
            }
        } else {
            loginListener.onError(strUnexpectedError);
        }
    }

    public void notifySsoUnavailable(String s, ClientLibrary clientLibrary, LoginListener listener) {
        listener.onSsoUnsupported();
    }
}
