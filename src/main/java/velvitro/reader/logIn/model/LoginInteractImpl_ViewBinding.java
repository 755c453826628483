/*
 * Fills the LoginInteractImpl resource fields: feature flags from boolean resources, and the login
 * URL, callback, OAuth redirect URI and generic error text from string resources. The View
 * constructor only forwards the view's context to the Context constructor, which does the work.
 * unbind has nothing to release.
 */
package velvitro.reader.logIn.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.edutecarm.R;

public class LoginInteractImpl_ViewBinding implements Unbinder {
    @Deprecated
    public LoginInteractImpl_ViewBinding(LoginInteractImpl target, View source) {
        this(target, source.getContext());
    }

    public LoginInteractImpl_ViewBinding(LoginInteractImpl target, Context context) {
        Resources res = context.getResources();
        target.hasActivationEnabled = res.getBoolean(R.bool.hasActivationEnabled);
        target.hasLoginByUrl = res.getBoolean(R.bool.hasUrlLogin);
        target.hasOAuthLogin = res.getBoolean(R.bool.hasOauthLogin);
        target.hasOauthLoginWithGoogle = res.getBoolean(R.bool.hasOauthLoginWithGoogle);
        target.loginUrl = res.getString(R.string.urlPreviousLogin);
        target.callback = res.getString(R.string.callback);
        target.redirectUri = res.getString(R.string.oauth_redirect_uri);
        target.strUnexpectedError = res.getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    public void unbind() {
    }
}
