/*
 * Loads the information pages into the inherited web view. Each public open method picks a URL,
 * either one bound from string resources or the registration URL in the stored configuration. It
 * passes that URL with a fallback resource id to open, which calls loadUrl.
 */
package velvitro.reader.information.view;

import butterknife.BindString;

import es.velvitro.edutecarm.R;

import velvitro.reader.otk.view.OtkWebviewFragment;
import velvitro.reader.utils.PreferenceStore;

public class InformationWebViewFragment extends OtkWebviewFragment {

    @BindString(R.string.termsUrl)
    String termsUrl;

    @BindString(R.string.privacyUrl)
    String privacyUrl;

    @BindString(R.string.create_adobe_accountUrl)
    String adobeUrl;

    @BindString(R.string.accessibilityURL)
    String accessibilityUrl;

    public static InformationWebViewFragment newInstance() {
        return new InformationWebViewFragment();
    }

    public void openTerms() {
        open(termsUrl, R.string.termsUrl);
    }

    public void openPrivacy() {
        open(privacyUrl, R.string.privacyUrl);
    }

    public void openAccessibility() {
        open(accessibilityUrl, R.string.accessibilityURL);
    }

    public void openCreateAccount() {
        open(adobeUrl, R.string.create_adobe_accountUrl);
    }

    // The library's own sign-up page when its configuration names one
    public void openRegister() {
        String url = PreferenceStore.getInstance().getConfiguration() != null
                ? PreferenceStore.getInstance().getConfiguration().getRegistrationUrl() : null;
        open(url, R.string.registerURL);
    }

    public void openForgotPassword() {
        open(null, R.string.forgotPasswordURL);
    }

    /**
     * Uses url when it is non-null and non-empty, otherwise the fallback resource, and loads
     * nothing if the result is empty. Example: openForgotPassword passes null, so the
     * forgotPasswordURL resource is used, and openRegister with no configuration falls back to
     * registerURL.
     */
    private void open(String url, int fallbackRes) {
        String target = url != null && !url.isEmpty() ? url : getString(fallbackRes);
        if (!target.isEmpty()) {
            loadUrl(target);
        }
    }
}
