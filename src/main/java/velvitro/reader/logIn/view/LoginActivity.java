/*
 * Runs the sign-in screen: it binds the layout's views and resource values, creates a
 * LoginPresenter with this activity as its view, and forwards user actions to it, while the
 * presenter calls back through the LoginView methods to show or hide credentials, library pickers,
 * buttons, dialogs and progress. Login can start from the activate button, the keyboard's done
 * action, a deep link received in onNewIntent, or Google sign-in, whose result (request code 100)
 * is rewritten into a redirect URI and sent through the same presenter.handleDeepLink path as a
 * browser deep link. Several fields carry state between callbacks: rotated suppresses one library
 * reload after a configuration change, libraryRegistered and singleLibrary steer
 * updateLibrarySelection and onLoginUrlReceived, and pendingRegisterUrl redirects the register
 * button. Callbacks that may arrive off the main thread are moved onto it with runOnUiThread or
 * View.post before touching views.
 */
package velvitro.reader.logIn.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import app.domain.login.presenter.LoginPresenter;
import app.navigation.menu.MenuItem2;
import app.base.ui.BaseActivity;
import app.recover.launcher.RecoverPassLauncher;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.deactivateDevice.view.launcher.DeactivateActivityLauncher;
import velvitro.reader.information.view.intent.InformationIntent;
import velvitro.reader.domain.ClientLibrary;
import velvitro.reader.logIn.model.models.LoginConfig;
import velvitro.reader.logIn.model.network.response.ActiveDevice;
import velvitro.reader.logIn.presenter.adapters.LoginTypeAdapter;
import velvitro.reader.main.model.network.dto.NetworkConfiguration;
import velvitro.reader.main.view.intent.ActivateAccountIntent;
import velvitro.reader.main.view.intent.BrowserIntent;
import velvitro.reader.signUp.view.intent.SignUpIntent;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.network.ConnectivityUtils;
import velvitro.reader.utils.keystore.KeyStoreManager;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.LoadingWidget;
import velvitro.reader.utils.widgets.SpinnerItem;
import velvitro.reader.utils.widgets.SpinnerWithTitle;
import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextViewWithTitle;
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity;

import zendesk.chat.Chat;

/**
 * Acts as its own editor-action, click, focus and searchable-spinner login listener, so the same
 * instance is registered on several widgets and onClick branches on the clicked view's id.
 */
public class LoginActivity extends BaseActivity implements LoginView, TextView.OnEditorActionListener, View.OnClickListener,
        View.OnFocusChangeListener,TextInputLayoutWithSearchSpinner.LoginListener{

    /**
     * Stays null until setRegisterFallback runs; once set, the register button opens this URL
     * instead of the in-app sign-up screen.
     */
    private String pendingRegisterUrl;

    @BindString(R.string.ERROR_NO_INTERNET_CONNECTION) String mErrorConnectionMessage;
    @BindString(R.string.REUSABLE_KEY_GENERIC_ERROR) String mErrorUnexpected;
    @BindString(R.string.LOGIN_ERROR_NO_LIBRARY) String mErrorNoLibrary;
    @BindString(R.string.LOGIN_ERROR_MAX_DEVICES) String mMaxDevicesErrorMessage;
    @BindString(R.string.forgotPasswordURL) String forgotPasswordURL;
    @BindString(R.string.accessibilityURL) String accessibilityURL;
    @BindString(R.string.app_name) String appName;
    @BindString(R.string.registerURL) String registerURL;
    @BindString(R.string.oauth_redirect_uri) String redirectUri;
    /**
     * When true, onCreate builds googleSignInClient and the activate button starts Google sign-in
     * instead of presenter.login().
     */
    @BindBool(R.bool.hasOauthLoginWithGoogle) boolean hasOauthLoginWithGoogle;
    /**
     * Read in showCredentials, which hides the login options list whenever credentials are shown
     * and this flag is set.
     */
    @BindBool(R.bool.hiddenLibraryList) boolean hiddenLibraryList;

    @BindView(R.id.appLogo)
    AppCompatImageView appLogo;
    @BindView(R.id.edtUserName)
    AppCompatEditText edtUserName = null;
    @BindView(R.id.edtPassword)
    AppCompatEditText edtPassword = null;
    @BindView(R.id.libraryName)
    TextViewWithTitle mLibraryName = null;
    @BindView(R.id.lsLoginOptionsList)
    SpinnerWithTitle lsLoginOptionsList = null;
    @BindView(R.id.containerCheckTerms)
    View containerCheckTerms = null;
    @BindView(R.id.chkTerms)
    CheckBoxTermsAndConditions chkTerms = null;
    @BindView(R.id.btActivate)
    AppCompatButton btActivate = null;
    @BindView(R.id.btRegister)
    AppCompatTextView btRegister = null;
    @BindView(R.id.btAbout)
    View btAbout = null;
    @BindView(R.id.btPrivacy)
    View btPrivacy = null;
    @BindView(R.id.txForgotPassword)
    AppCompatButton txForgotPassword = null;
    @BindView(R.id.buttonAccessibility)
    View buttonAccessibility;
    @BindView(R.id.btSupport)
    View btSupport = null;
    @BindView(R.id.lstTypeLogin)
    SpinnerWithTitle lstTypeLogin = null;

    private LoginPresenter presenter;
    /**
     * Set by onConfigurationChanged and consumed by setupIfNotRotated, so one library reload is
     * skipped after a configuration change and the flag is reset for the next call.
     */
    private boolean rotated = false;
    /**
     * Becomes true the first time onLoginUrlReceived gets a non-empty URL and is never reset here;
     * updateLibrarySelection uses it to choose which pickers stay visible.
     */
    private boolean libraryRegistered = false;
    /**
     * Decided in updateLibrarySelection and read in onLoginUrlReceived to choose between the
     * single-library and the register URL flows.
     */
    private boolean singleLibrary =false;

    /**
     * Null unless hasOauthLoginWithGoogle is true; onClick only dereferences it inside that same
     * flag check.
     */
    private GoogleSignInClient googleSignInClient;

    @BindView(R.id.lyUserCredential)
    LinearLayout lyUserCredential;

    @BindView(R.id.inputEdtUserName)
    TextInputLayout inputEdtUserName;
    @BindView(R.id.inputEdtPassword)
    TextInputLayout inputEdtPassword;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.searchableSpinner)
    TextInputLayoutWithSearchSpinner searchableSpinner;

    /**
     * Builds a non-cancelable dialog from a network error, so the user must press a button to
     * close it; a non-empty action link adds a website button plus cancel, otherwise there is only
     * an accept button. The action link is read with isEmpty, so it has to be non-null.
     */
    private void showErrorDialog(NetworkConfiguration.NetworkError error){
        AlertDialog.Builder error_widget = new LoadingWidget(LoginActivity.this);
        error_widget.setCancelable(false);
        error_widget.setTitle(R.string.STRING_LABEL_REGISTER);
        error_widget.setMessage(error.toString());
        if (!error.getActionLink().isEmpty()) {
            error_widget.setPositiveButton(R.string.REUSABLE_KEY_GO_TO_WEBSITE, (dialog, whichButton) -> {
                BrowserIntent browserIntent = new BrowserIntent(error.getActionLink());
                browserIntent.launch();
            });
            // The empty listener still closes the dialog, because AlertDialog buttons dismiss it
            // by default.
            error_widget.setNegativeButton(R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> {
            });
        } else {
            error_widget.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> dialog.dismiss());
        }
        error_widget.show();
    }

    /**
     * When the system delivers this callback instead of recreating the activity, the existing
     * views and loaded libraries remain, so the flag tells the next setupIfNotRotated call not to
     * reload them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        rotated = true;
    }

    @Override
    public void openUrl(String url) {
        presenter.openUrl(url);
    }

    /**
     * Called from onPostCreate and from onContentReady. Example: after a rotation sets the flag,
     * the next call skips setupLibrarySearch and clears the flag, so the call after that reloads
     * again.
     */
    private void setupIfNotRotated(){
        if(!rotated) {
                setupLibrarySearch();
        }
        rotated = false;
    }

    /**
     * The hint follows the resource flags with isLibrary taking priority over isState; if neither
     * is set the spinner keeps its existing hint. The listener is attached before loading so that
     * selections made in the newly loaded list reach this activity.
     */
    public void setupLibrarySearch(){
        if (getResources().getBoolean(R.bool.isLibrary)){
            searchableSpinner.setTextInputHint(getString(R.string.library));
        }
        else if (getResources().getBoolean(R.bool.isState)){
            searchableSpinner.setTextInputHint(getString(R.string.state));
        }
        searchableSpinner.setListenerLogin(this);
        presenter.loadLibraries();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the bound views and the
        // resources used just after would not be found.
        setContentView(R.layout.activity_login);
        CrashReporter.setUserKeys();
        AnalyticsTracker.getInstance().setUserProperties();
        ButterKnife.bind(this);
        appLogo.setContentDescription("Logo ".concat(appName));
        try {
            appLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.login_logo));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        // The presenter must exist before the teaser, init and onNewIntent steps below, all of
        // which call into it.
        presenter = new LoginPresenter(this, this);
        // The teaser only opens when a teaser URL is configured and this is the first run; the
        // first-time flag is recorded before opening so it is shown only once.
        if (!App.getStringRes(R.string.teaserURL).isEmpty() && PreferenceStore.getInstance().isFirstTime()) {
            PreferenceStore.getInstance().setFirstTimeDone();
            // Passing 0 for both animations makes the switch to the teaser happen without a
            // transition.
            overridePendingTransition(0, 0);
            presenter.openTeaser(App.getStringRes(R.string.teaserURL));
        }
        presenter.init();

        edtUserName.setOnEditorActionListener(this);
        edtUserName.setOnFocusChangeListener(this);
        edtPassword.setOnEditorActionListener(this);
        buttonAccessibility.setVisibility(accessibilityURL.isEmpty() ? View.GONE : View.VISIBLE);
        if (AppUtils.isTablet() && !AppUtils.isChromeOsDevice(this)) {
            // Centers a 480dp column on tablets other than Chrome OS devices. Example: with
            // screenWidthDp 800 the margin is (800 - 480) / 2 = 160dp on the left, right and
            // bottom, converted to pixels before use.
            int margin = (getResources().getConfiguration().screenWidthDp - 480) / 2;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(AppUtils.dpToPixelsRounded(margin), 0, AppUtils.dpToPixelsRounded(margin), AppUtils.dpToPixelsRounded(margin));
            scrollView.setLayoutParams(layoutParams);
        }
        // The launching intent goes through the same deep-link handling as intents delivered
        // later, so a link that starts the app cold is processed as well.
        if (getIntent() != null)
            onNewIntent(getIntent());
        if(hasOauthLoginWithGoogle){
            // Requests the email, an ID token and a server auth code for the configured OAuth
            // client id; handleGoogleSignInResult only uses the server auth code.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.oauth_client_id))
                    .requestServerAuthCode(getString(R.string.oauth_client_id))
                    .build();

            googleSignInClient = GoogleSignIn.getClient(this, gso);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //for cancelling notifications
        App.cancelNotifications();

        // Runs the first library load once onCreate has finished and the presenter is initialized.
        setupIfNotRotated();
    }

    @Override
    public void onContentReady() {
        // The presenter may report readiness from a background thread, so the setup that touches
        // views is moved to the UI thread.
        runOnUiThread(this::setupIfNotRotated);
    }

    @Override
    public void onAccountActivated() {
        AnalyticsTracker.getInstance().logEvent("account_button_activate");
        ActivateAccountIntent activateAccountIntent = new ActivateAccountIntent(this);
        activateAccountIntent.start();
        // Finishing removes the login screen from the back stack once the account is activated.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onDestroy() {
        // Dismisses any progress dialog still on screen before the activity is torn down, so it
        // doesn't outlive its window.
        hideProgressDialog();
        super.onDestroy();
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The next action moves focus from the username to the password field and done submits;
        // returning false leaves the event marked as not consumed so the default editor handling
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            edtPassword.requestFocus();
        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            presenter.login();
        }
        return false;
    }

    @Override
    public void onFocusChange(final View pView, final boolean pHasFocus) {
        // Only registered on edtUserName, so leaving that field strips every space from its text.
        // Example: "ana lopez " becomes "analopez".
        if (!pHasFocus && pView != null) {
            edtUserName.setText(edtUserName.getText().toString().replace(" ", ""));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only intents with both an action and a data URI are handled; a URI equal to the register
        // string starts the register flow and any other URI goes to the presenter as a deep link,
        // with the loading dialog shown first in both cases.
        if (intent.getAction() != null) {
            Uri intentUri = intent.getData();
            if (intentUri != null) {
                showLoading();
                if (intentUri.toString().equals(App.getStringRes(R.string.register))) {
                    presenter.onRegisterClicked();
                } else {
                    presenter.handleDeepLink(intentUri);
                }
            }
        }
    }

    @Override
    public void updateLibrarySelection() {

        int opLength;
        // The options adapter and the presenter as its selection listener are attached only once,
        // on the first call.
        if(lsLoginOptionsList.getAdapter()==null) {
            lsLoginOptionsList.setAdapter(presenter.getLoginOptionsAdapter());
            lsLoginOptionsList.setOnItemSelectedListener(presenter);
        }
        // Counts login options when the presenter has any, otherwise falls back to the number of
        // libraries.
        if(presenter.getOptionCount()!=0){
            opLength =presenter.getOptionCount();
        }else {
            opLength =presenter.getLibraries().size();
        }

        // Branches are tested in order and the first match wins. Examples: opLength 3 with 1
        // filtered library and no registered library shows only the searchable spinner; opLength 1
        // with 5 filtered libraries sets singleLibrary and fills the searchable spinner with login
        // options instead of libraries; opLength 0 matches no branch and leaves visibility as it
        // was.
        if (App.getBooleanRes(R.bool.isEdutecarm)){
            searchableSpinner.setVisibility(View.GONE);
            lsLoginOptionsList.setVisibility(View.GONE);
        }
        else if(opLength>1 && presenter.getFilteredLibraries().size() > 1) {
            searchableSpinner.setVisibility(View.VISIBLE);
            lsLoginOptionsList.setVisibility(View.VISIBLE);
        }else if(opLength>1 && !libraryRegistered) {
            singleLibrary=false;
            searchableSpinner.setVisibility(View.VISIBLE);
            lsLoginOptionsList.setVisibility(View.GONE);
        }else if(opLength>1 && presenter.getFilteredLibraries().size() > 1 && libraryRegistered) {
            singleLibrary=false;
            searchableSpinner.setVisibility(View.VISIBLE);
            lsLoginOptionsList.setVisibility(View.VISIBLE);
        }
        else if(opLength==1 && presenter.getFilteredLibraries().size() > 1 ) {
            singleLibrary=true;
            searchableSpinner.setVisibility(View.VISIBLE);
            lsLoginOptionsList.setVisibility(View.GONE);
            List<NetworkConfiguration.LibraryOption> list = presenter.getLoginOptionsAdapter().getOptions();
            // The spinner receives the options adapter's entries and preselects index 0.
            searchableSpinner.setItems(buildLoginOptionItems(list),0);
        }else if(opLength==1 && presenter.getFilteredLibraries().size() < 2 ) {
            searchableSpinner.setVisibility(View.GONE);
            lsLoginOptionsList.setVisibility(View.GONE);
        }

    }

    /**
     * Entries with a null name or id are dropped, so the result can be shorter than the input or
     * empty.
     */
    private List<SpinnerItem> buildLoginOptionItems(List<NetworkConfiguration.LibraryOption> list){
        List<SpinnerItem> items = new ArrayList<>();
        for(NetworkConfiguration.LibraryOption data : list){
            if(data.getName()!=null && data.getId()!=null) {
                items.add(new SpinnerItem(data.getName(),data.getId()));
            }
        }
        return items;
    }
    /**
     * Always prepends a placeholder with an empty id before the libraries, which is why callers
     * preselect index 0. Its label is the localized "select" text when the list has at most
     * MIN_ITEM_SEARCH entries and empty for longer lists.
     */
    private List<SpinnerItem> buildLibraryItems(List<ClientLibrary> list){
        List<SpinnerItem> items = new ArrayList<>();
        if (list.size() <= App.getAppContext().getResources().getInteger(R.integer.MIN_ITEM_SEARCH)){
            String select = App.getStringRes(R.string.REUSABLE_KEY_SELECT);
            items.add(new SpinnerItem(select,""));
        }else {
            String select = "";
            items.add(new SpinnerItem(select,""));
        }
        for(ClientLibrary data : list){
            items.add(new SpinnerItem(data.getName(),data.getId()));
        }
        return items;
    }

    @Override
    public void showRegisterOption() {
        // An empty configured register URL hides the button; both paths post to the view so they
        // run on the UI thread whichever thread calls this.
        if (registerURL.isEmpty()) {
            btRegister.post(this::hideRegisterButton);
        } else {
            showRegisterButtonAsync();
        }
    }

    @Override
    public void showRegisterButtonAsync() {
        btRegister.post(this::showRegisterButton);
    }



    @Override
    public void setLibraryName(String name) {
        mLibraryName.setValueText(name);
        mLibraryName.setVisibility(name.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public String getUsername() {
        // Falls back to the password field when the username field is gone. Example: with the
        // username field gone and the password layout gone too, getUsername reads edtPassword and
        // getPassword returns the same text.
        return (edtUserName.getVisibility() == View.GONE ? edtPassword : edtUserName).getText().toString();
    }

    @Override
    public String getPassword() {
        // When the password layout is gone the username value is returned as the password, so
        // single-field logins send the same text for both.
        return inputEdtPassword.getVisibility() == View.GONE ? getUsername() : edtPassword.getText().toString();
    }

    @Override
    public void setLibraries(List<ClientLibrary> list) {
        // Index 0 selects the placeholder that buildLibraryItems puts first.
        searchableSpinner.setItems(buildLibraryItems(list),0);
    }

    @Override
    public void setLoginOptions(boolean hasLogin, List<NetworkConfiguration.LibraryOption> list) {

    }

    @Override
    public void showForgotPasswordOption() {
        // Same pattern as showRegisterOption: an empty forgot-password URL hides the button,
        // otherwise it is shown, always through a post to the view.
        if (forgotPasswordURL.isEmpty()) {
            txForgotPassword.post(this::hideForgotPasswordButton);
        } else {
            showForgotPasswordButtonAsync();
        }
    }

    @Override
    public void showForgotPasswordButtonAsync() {
        txForgotPassword.post(this::showForgotPasswordButton);
    }

    @Override
    public void showLoading() {
        showProgressDialog("", getString(R.string.STRING_POPUP_MESSAGE_LOADING));
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void hideLoadingIndicator() {
        hideProgressDialog();
    }

    @Override
    public void showError(String message) {
        // Moved to the UI thread; the loading dialog is hidden before the message appears so the
        // two don't stack.
        runOnUiThread(() -> showErrorMessage4(message));
    }

    @Override
    public void setTermsVisible(boolean visible) {
        containerCheckTerms.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isTermsChecked() {
        // A hidden terms container counts as accepted, so the check only blocks when the checkbox
        // is shown and left unchecked.
        return chkTerms.isChecked() || containerCheckTerms.getVisibility() == View.GONE;
    }

    @Override
    public void acceptTerms() {
        chkTerms.setChecked(true);
    }

    @Override
    public void showTermsNotAcceptedDialog() {
        showDialog(R.string.LOGIN_BUTTON, R.string.terms_no_accept, R.string.REUSABLE_KEY_ACCEPT,
                (dialog, whichButton) -> dialog.dismiss());
    }

    @Override
    public void setPassword(String password) {
        edtPassword.setText(password);
    }

    @Override
    public void showRedirectDialog(String messageDialog, String url) {
        // The website button closes the dialog and opens the given URL in a browser; cancel only
        // closes it.
        showDialogWithButtons("", messageDialog, R.string.REUSABLE_KEY_GO_TO_WEBSITE, (dialog, whichButton) -> {
            dialog.dismiss();
            BrowserIntent browserIntent = new BrowserIntent(url);
            browserIntent.launch();
        }, R.string.REUSABLE_KEY_CANCEL, (dialogInterface, i) -> dialogInterface.dismiss());
    }

    @Override
    public void setRegisterFallback(String registerUrl) {
        // The configured register URL takes priority; the presenter-supplied URL is only used when
        // the resource is empty.
        pendingRegisterUrl = registerURL.isEmpty() ? registerUrl : registerURL;
    }

    @Override
    public void openIntroduction() {
        // Copies the intro-page settings from the stored network configuration into preferences
        // before the introduction screen starts, so that screen reads current values.
        PreferenceStore.getInstance().setAppIntroPageConf(PreferenceStore.getInstance().getConfiguration().getAppIntroPageConf());
        try {
            startActivity(new Intent(LoginActivity.this, IntroductionActivity.class));
            overridePendingTransition(0, 0);
        } catch (IllegalStateException e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onSupportAvailable(boolean available) {
        // The button's visibility is posted to the view, and the chat SDK is initialized only when
        // support is available, using the account key from KeyStoreManager.
        btSupport.post(() -> setSupportVisible(available));
        if (available) {
            Chat.INSTANCE.init(this, String.valueOf(KeyStoreManager.getInstance().getZendeskAccountKey()));
        }
    }

    private void setSupportVisible(boolean available) {
        btSupport.setVisibility(available ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoginProgress() {
        showProgressDialog(getString(R.string.LOGIN_BUTTON), getString(R.string.LOGIN_ACCESSING_SESSION));
    }

    @Override
    public void showCredentials() {
        // Showing credentials always brings back the password layout too, and also hides the
        // options list when hiddenLibraryList is set.
        lyUserCredential.setVisibility(View.VISIBLE);
        inputEdtPassword.setVisibility(View.VISIBLE);
        if(hiddenLibraryList){
            lsLoginOptionsList.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideCredentials() {
        lyUserCredential.setVisibility(View.GONE);
        inputEdtPassword.setVisibility(View.GONE);
    }

    @Override
    public void hideLoginOptions(){
        // Used directly by the presenter and by bindLoginConfig when no configuration is loaded.
        lsLoginOptionsList.setVisibility(View.GONE);
        lyUserCredential.setVisibility(View.GONE);
        inputEdtPassword.setVisibility(View.GONE);
    }

    @Override
    public void setUsername(String username) {
        edtUserName.setText(username);
    }

    @Override
    public void onLoginConfigLoaded(LoginConfig config) {
        // The configuration may arrive off the main thread, so binding is moved onto the UI
        // thread.
        runOnUiThread(() -> bindLoginConfig(config));
    }

    @Override
    public void onLoginError(String message) {
        // The error dialog's button finishes this activity once it is pressed.
        runOnUiThread(() -> showErrorAndFinish(message));
    }

    @Override
    public void onRedirectRequired(String redirectMessage) {
        // Pressing the dialog button runs openRedirectLogin, which only navigates when a sign-in
        // URL is stored.
        showErrorWithListener(redirectMessage, this::openRedirectLogin);
    }

    @Override
    public void onMaxDevicesError(List<ActiveDevice> activeDevices) {
        // The device list is kept so the dialog button can hand it to the deactivation screen.
        runOnUiThread(() -> showMaxDevicesError(activeDevices));
    }

    @Override
    public void showMaxDevices() {
        // Hides the progress indicator first, then shows the max-devices message through showError
        // on the UI thread.
        hideLoadingIndicator();
        showError(mMaxDevicesErrorMessage);
    }

    @Override
    public void onLoginUrlReceived(String libName, int type, String url) {
        // A non-empty URL hides the register button, marks a library as registered and opens the
        // URL through the single-library or register flow chosen by singleLibrary; an empty URL
        // only recomputes the picker visibility.
        if(!url.isEmpty()) {
            btRegister.setVisibility(View.GONE);
            libraryRegistered=true;
            if(singleLibrary){
                presenter.openSingleLibraryUrl(url);
            }else {
                presenter.openRegisterUrl(url);
            }
        } else {
            updateLibrarySelection();
        }
    }

    @Override
    public boolean isInputValid() {
        // A field counts as valid when its container is not visible, its text is null, or the text
        // is non-empty. Example: credentials visible with an empty username makes the whole check
        // false.
        boolean userValid = lyUserCredential.getVisibility() != View.VISIBLE || edtUserName.getText() == null || !edtUserName.getText().toString().isEmpty();
        boolean passwordValid = inputEdtPassword.getVisibility() != View.VISIBLE || edtPassword.getText() == null || !edtPassword.getText().toString().isEmpty();
        return userValid && passwordValid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when onClick starts Google sign-in; results other than
        // RESULT_OK, such as a cancelled sign-in, are ignored here.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            showLoading();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Builds the configured redirect URI with the server auth code as the code query
            // parameter and sends it through handleDeepLink, so Google sign-in finishes on the
            // same path as a browser OAuth redirect.
            String redirict_uri = getString(R.string.oauth_redirect_uri) + "?code=" + account.getServerAuthCode();
            presenter.handleDeepLink(Uri.parse(redirict_uri));

            account.getServerAuthCode();
        } catch (ApiException e) {
            CrashReporter.logException(e);
            showErrorMessage(App.getStringRes(R.string.LOGIN_ERROR_GOOGLE));
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        int click = v.getId();
        // With Google OAuth enabled the terms must be accepted before the sign-in intent starts;
        // otherwise a login needs a visible username field or a selected library, and failing both
        // shows the no-library error.
        if (click == btActivate.getId()) {
            if (hasOauthLoginWithGoogle) {
                if(isTermsChecked()) {
                    startActivityForResult(googleSignInClient.getSignInIntent(), 100);
                }else{
                    showTermsNotAcceptedDialog();
                }
            } else {
                if (inputEdtUserName.getVisibility() == View.VISIBLE || presenter.isLibrarySelected()) {
                    presenter.login();
                } else {
                    showErrorMessage(mErrorNoLibrary);
                }
            }
        } else if (click == btAbout.getId()) {
            openActionLink(MenuItem2.ABOUT);

        } else if (click == btPrivacy.getId()) {
            openActionLink(MenuItem2.PRIVACY);

        } else if (click == buttonAccessibility.getId()) {
            openActionLink(MenuItem2.ACCESSIBILITY);

        } else if (click == btRegister.getId()) {
            // A stored network error with non-empty text blocks registration and is shown instead;
            // otherwise the pending URL wins over the in-app sign-up for the selected library.
            NetworkConfiguration networkConfiguration = PreferenceStore.getInstance().getConfiguration();
            if (networkConfiguration.getNetworkError() == null || networkConfiguration.getNetworkError().toString().isEmpty()) {
                if (pendingRegisterUrl != null) {
                    presenter.openUrl(pendingRegisterUrl);
                } else {
                    openSignUp(presenter.getSelectedLibrary());
                }
            } else {
                showErrorDialogAsync(networkConfiguration.getNetworkError());
            }

        } else if (click == txForgotPassword.getId()) {
            openActionLink(MenuItem2.FORGOT_PASSWORD);

        } else if (click == btSupport.getId()) {
            AppUtils.openZendeskChat();
        }
        // Runs after every branch, so the keyboard closes whichever view was clicked.
        AppUtils.hideKeyboard();
    }

    private void showErrorDialogAsync(NetworkConfiguration.NetworkError error) {
        runOnUiThread(() -> showErrorDialog(error));
    }

    private void openDeactivateDevices(List activeDevices, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The active device list is serialized to JSON with Gson so it can be passed to the
        // deactivation screen.
        new DeactivateActivityLauncher(this, new Gson().toJson(activeDevices)).start();
    }

    private void openRedirectLogin(DialogInterface dialog, int which) {
        dialog.dismiss();
        NetworkConfiguration configuration = PreferenceStore.getInstance().getConfiguration();
        // Navigates only when a non-empty sign-in URL is stored, appending a redirect_url
        // parameter set to the configured OAuth redirect URI; otherwise the dialog just closes.
        if (configuration != null && configuration.getSignInUrl() != null && !configuration.getSignInUrl().isEmpty()) {
            String url = configuration.getSignInUrl().concat("?redirect_url=" + redirectUri);
            presenter.openUrl(url);
        }
    }

    private void openActionLink(MenuItem2 menuItem) {
        // Forgot-password uses the in-app recovery screen when no URL is configured and the
        // browser otherwise; both browser paths show the no-connection error instead when offline.
        // Every other item, including REGISTER with an empty register URL, opens the information
        // screen.
        if (menuItem.equals(MenuItem2.FORGOT_PASSWORD)) {
            if (forgotPasswordURL.isEmpty()) {
                new RecoverPassLauncher(LoginActivity.this).launch();
            } else {
                if (!ConnectivityUtils.isConnected()) {
                    showError(mErrorConnectionMessage);
                } else {
                    BrowserIntent browserIntent = new BrowserIntent(forgotPasswordURL);
                    browserIntent.launch();
                }
            }
        } else if (menuItem.equals(MenuItem2.REGISTER) && !registerURL.isEmpty()) {
            if (!ConnectivityUtils.isConnected()) {
                showError(mErrorConnectionMessage);
            } else {
                BrowserIntent browserIntent = new BrowserIntent(registerURL);
                browserIntent.launch();
            }
        } else {
            new InformationIntent(this, menuItem).start();
        }
    }

    private void openSignUp(ClientLibrary selectedLibrary) {
        // With no selected library the call does nothing, so the register button appears to have
        // no effect.
        if (selectedLibrary != null) {
            new SignUpIntent(LoginActivity.this, selectedLibrary).launch();
        }
    }

    private void bindLoginConfig(LoginConfig config) {
        if (config != null) {
            // The first login type becomes the hint, so getLoginTypes must contain at least one
            // entry.
            inputEdtUserName.setHint(config.getLoginTypes()[0]);
            // With a type selector, position 0 means no type is chosen: the username field is
            // cleared and disabled until the user picks a later entry, whose text then becomes the
            // hint.
            if (config.hasLoginTypeSelector()) {
                lstTypeLogin.setAdapter(new LoginTypeAdapter(this, config.getLoginTypes(), true));
                inputEdtUserName.setHint(App.getStringRes(R.string.LOGIN_USER_ID));
                lstTypeLogin.setSelection(0);
                inputEdtUserName.setEnabled(false);
                edtUserName.setEnabled(false);
                lstTypeLogin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                        if (pos > 0) {
                            inputEdtUserName.setEnabled(true);
                            edtUserName.setEnabled(true);
                            inputEdtUserName.setHint((String) adapterView.getItemAtPosition(pos));
                            inputEdtUserName.requestFocus();
                        } else {
                            edtUserName.setText("");
                            inputEdtUserName.setHint(App.getStringRes(R.string.LOGIN_USER_ID));
                            inputEdtUserName.setEnabled(false);
                            edtUserName.setEnabled(false);
                            lstTypeLogin.requestFocus();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                lstTypeLogin.setVisibility(View.VISIBLE);
            } else {
                inputEdtUserName.setEnabled(true);
                edtUserName.setEnabled(true);
                lstTypeLogin.setVisibility(View.GONE);
            }
            // An empty password hint hides the password layout, which in turn makes getPassword
            // return the username and isInputValid ignore the password.
            inputEdtPassword.setVisibility(config.getPasswordHint().isEmpty() ? View.GONE : View.VISIBLE);
            inputEdtPassword.setHint(config.getPasswordHint());
        } else {
            hideLoginOptions();
        }
    }

    private void showErrorMessage4(String message) {
        // Hides the loading dialog before showing the message so the error isn't covered by the
        // progress dialog.
        hideLoading();
        showErrorMessage(message);
    }

    private void showErrorAndFinish(String message) {
        hideLoading();
        // The dialog button's listener finishes the activity, ending the login screen after an
        // unrecoverable error.
        showErrorWithListener(message, this::finishActivity);
    }

    private void finishActivity(DialogInterface dialog, int which) {
        finish();
    }

    private void showMaxDevicesError(List activeDevices) {
        hideLoading();
        // Hides loading, then the dialog button opens the deactivation screen with the devices
        // reported by the presenter.
        showErrorWithListener(mMaxDevicesErrorMessage, (dialog, which) -> openDeactivateDevices(activeDevices, dialog, which));
    }

    /**
     * These four helpers are only reached through View.post from the show and hide option methods
     * above, so they always run on the UI thread.
     */
    private void showRegisterButton() {
        btRegister.setVisibility(View.VISIBLE);
    }

    private void showForgotPasswordButton() {
        txForgotPassword.setVisibility(View.VISIBLE);
    }

    private void hideForgotPasswordButton() {
        txForgotPassword.setVisibility(View.GONE);
    }

    private void hideRegisterButton() {
        btRegister.setVisibility(View.GONE);
    }
}
