/*
 * Hosts the information screens (about, terms, privacy, accessibility, registration, account
 * creation, password recovery) in one activity. onCreate fills the about panel's labels and
 * attaches an InformationWebViewFragment synchronously. onPostCreate then reads the requested
 * MenuItem2 from the launch intent, sets the title, logs an analytics event for some types, and
 * either raises the about panel or asks the fragment to load a page. onContentReady replays the
 * same choice from the stored type, so informationType must already have been set by handleIntent.
 */
package velvitro.reader.information.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.navigation.menu.MenuItem2;
import app.base.ui.BaseActivity;
import velvitro.reader.information.view.InformationWebViewFragment;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.analytics.CrashReporter;

public class InformationActivity extends BaseActivity {

    /**
     * Key of the int extra that handleIntent reads. The value is used directly as an index into
     * MenuItem2.values(), so it must match a constant's position, and a missing key selects the
     * first constant.
     */
    public static String EXTRA_INFORMATION_LOAD_TYPE = "information_load_type_intent_param";

    private InformationWebViewFragment contentFragment;
    /**
     * Last requested screen, kept so onContentReady can repeat it. It stays null until an intent
     * with extras has been handled.
     */
    private MenuItem2 informationType;

    @BindView(R.id.version_name)
    TextView versionName;

    @BindView(R.id.version_code)
    TextView versionCode;

    @BindView(R.id.copyright_year)
    TextView versionCompleteName;

    @BindView(R.id.dlreaderLogo)
    AppCompatImageView dlreaderLogo;

    @BindView(R.id.view_container)
    FrameLayout mFrameLayout;

    @BindView(R.id.vw_about)
    View vwAbout;

    @BindView(R.id.info_progress_bar)
    View pbInformation;

    @BindString(R.string.YEAR)
    String strYear;

    @BindString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION_YEAR)
    String strVelvitroVersionYear;

    @BindString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION)
    String strVelvitroVersion;

    @BindString(R.string.app_version_complete)
    String strVersionComplete;

    /**
     * With no extras nothing is shown and informationType is left unchanged. Example: an extra of
     * 2 selects MenuItem2.values()[2], and a value outside the array's range throws.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        informationType = MenuItem2.values()[bundle.getInt(EXTRA_INFORMATION_LOAD_TYPE, 0)];
        showInformationType(informationType);
    }

    private void openAccessibility() {
        contentFragment.openAccessibility();
    }

    private void openPrivacy() {
        contentFragment.openPrivacy();
    }

    private void openTerms() {
        contentFragment.openTerms();
    }

    /**
     * The title is set first, then the type is dispatched: ABOUT raises the local about panel, and
     * the other handled types hand a page load to contentFragment. Only ABOUT, TERMS, PRIVACY and
     * REGISTER log an analytics event. A constant with no case here gets its title and nothing
     * else.
     */
    private void showInformationType(MenuItem2 informationType) {
        setTitleFor(informationType);
        switch (informationType) {
            case ABOUT:
                String EVENT_BUTTON_ABOUT = "account_button_about";
                AnalyticsTracker.getInstance().logEvent(EVENT_BUTTON_ABOUT);
                showAboutView();
                break;
            case TERMS:
                String EVENT_BUTTON_TERMS_OF_USE = "account_button_terms_of_use";
                AnalyticsTracker.getInstance().logEvent(EVENT_BUTTON_TERMS_OF_USE);
                openTerms();
                break;
            case PRIVACY:
                String EVENT_BUTTON_PRIVACY_POLICY = "account_button_privacy_policy";
                AnalyticsTracker.getInstance().logEvent(EVENT_BUTTON_PRIVACY_POLICY);
                openPrivacy();
                break;
            case ACCESSIBILITY:
                openAccessibility();
                break;
            case REGISTER:
                String EVENT_BUTTON_REGISTER = "account_button_register";
                AnalyticsTracker.getInstance().logEvent(EVENT_BUTTON_REGISTER);
                contentFragment.openRegister();
                break;
            case CREATE_ADOBE_ACCOUNT:
                contentFragment.openCreateAccount();
                break;
            case FORGOT_PASSWORD:
                contentFragment.openForgotPassword();
                break;
        }
    }

    /**
     * ACCESSIBILITY uses the resource-id overload of setTitle, and the other cases resolve the
     * string first. A type without a case gets an empty title rather than keeping the previous
     * one.
     */
    private void setTitleFor(MenuItem2 informationType) {
        switch (informationType) {
            case ABOUT:
                setTitle(getString(R.string.STRING_TITLE_ABOUT_INFORMATION));
                break;

            case TERMS:
                setTitle(getString(R.string.STRING_TITLE_TERMS_INFORMATION));
                break;

            case PRIVACY:
                setTitle(getString(R.string.STRING_TITLE_PRIVACY_INFORMATION));
                break;

            case ACCESSIBILITY:
                setTitle(R.string.ACCESSIBILITY_STATEMENT_LINK);
                break;

            case REGISTER:
                setTitle(getString(R.string.STRING_LABEL_REGISTER));
                break;
            case CREATE_ADOBE_ACCOUNT:
                setTitle(getString(R.string.STRING_ACTIVATION_CREATE_ADOBE_ACCOUNT_LINK));
                break;
            case FORGOT_PASSWORD:
                setTitle(getString(R.string.STRING_LABEL_RECOVER_PASSWORD));
                break;
            default:
                setTitle("");
                break;
        }
    }

    /**
     * Moves the about panel to the top of its parent's drawing order before making it visible.
     */
    public void showAboutView(){
        vwAbout.bringToFront();
        vwAbout.setVisibility(View.VISIBLE);
    }

    /**
     * When a dialog closes, the content fragment is told to show its disconnected state.
     */
    @Override
    public void onDialogDismissed() {
        contentFragment.showDisconnection(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_information_layout);

        // Binding must come after setContentView, because the bound views are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);

        versionName.setText(String.format(strVelvitroVersion, "4.3.0"));
        // If the logo drawable fails to load, the exception goes to CrashReporter and the screen
        // carries on without the logo.
        try {
            dlreaderLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dlreader_logo));
        } catch (Exception ex){
            CrashReporter.recordException2(ex);
        }
        versionCompleteName.setText(strVelvitroVersionYear);
        versionCode.setText(strVersionComplete);
        // versionCode is given its text but then hidden, so it takes no space in the layout.
        versionCode.setVisibility(View.GONE);

        contentFragment = InformationWebViewFragment.newInstance();
        final FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.view_container, contentFragment,
                InformationWebViewFragment.class.getName());
        fragmentManager.show(contentFragment);
        // The transaction is committed synchronously and any other pending transactions are then
        // run. This ensures the fragment is attached before onPostCreate's handleIntent calls into
        // it.
        fragmentManager.commitNowAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();

        setBackNavigationIcon();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent only replaces what getIntent returns. Nothing here re-reads it, because
        // handleIntent runs from onPostCreate.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts as back, and the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    public void onContentReady() {
        showInformationType(informationType);
    }
}
