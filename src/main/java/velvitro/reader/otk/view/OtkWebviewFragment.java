/*
 * Reads an integer under viewtype_fragment from the arguments, treats it as an ordinal of
 * MenuItem2 and loads the URL string resource mapped to that entry. contentLoaded becomes true
 * when showWebView is called and false when clearContent blanks the page, so callers can ask
 * whether real content is on screen.
 */
package velvitro.reader.otk.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.ui.WebReaderFragment;
import app.navigation.menu.MenuItem2;
import es.velvitro.edutecarm.R;

/** A web-content screen that opens the page of its kind (help, terms, privacy...) given in its arguments. */
public class OtkWebviewFragment extends WebReaderFragment {

    private boolean contentLoaded;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("viewtype_fragment")) {
            // An ordinal outside the range of MenuItem2 throws ArrayIndexOutOfBoundsException.
            String url = urlOf(MenuItem2.values()[args.getInt("viewtype_fragment")]);
            // Kinds with no mapped URL give an empty string, and then nothing is loaded.
            if (!url.isEmpty()) {
                loadUrl(url);
            }
        }
    }

    private String urlOf(MenuItem2 page) {
        switch (page) {
            case HELP:
                return getString(R.string.helpUrl);
            case TERMS:
                return getString(R.string.termsUrl);
            case PRIVACY:
                return getString(R.string.privacyUrl);
            case ACCESSIBILITY:
                return getString(R.string.accessibilityURL);
            case CREATE_ADOBE_ACCOUNT:
                return getString(R.string.create_adobe_accountUrl);
            default:
                return "";
        }
    }

    @Override
    public void showWebView() {
        contentLoaded = true;
        super.showWebView();
    }

    public boolean isContentLoaded() {
        return contentLoaded;
    }

    public void clearContent() {
        contentLoaded = false;
        loadUrl("about:blank");
    }
}
