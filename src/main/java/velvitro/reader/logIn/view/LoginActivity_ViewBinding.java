package velvitro.reader.logIn.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.SpinnerWithTitle;
import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextViewWithTitle;

public class LoginActivity_ViewBinding implements Unbinder {

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        target.appLogo = Utils.findRequiredViewAsType(source, R.id.appLogo, "field 'appLogo'", AppCompatImageView.class);
        target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", AppCompatEditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", AppCompatEditText.class);
        target.mLibraryName = Utils.findRequiredViewAsType(source, R.id.libraryName, "field 'mLibraryName'", TextViewWithTitle.class);
        target.lsLoginOptionsList = Utils.findRequiredViewAsType(source, R.id.lsLoginOptionsList, "field 'lsLoginOptionsList'", SpinnerWithTitle.class);
        target.containerCheckTerms = Utils.findRequiredView(source, R.id.containerCheckTerms, "field 'containerCheckTerms'");
        target.chkTerms = Utils.findRequiredViewAsType(source, R.id.chkTerms, "field 'chkTerms'", CheckBoxTermsAndConditions.class);
        target.btActivate = Utils.findRequiredViewAsType(source, R.id.btActivate, "field 'btActivate'", AppCompatButton.class);
        target.btRegister = Utils.findRequiredViewAsType(source, R.id.btRegister, "field 'btRegister'", AppCompatTextView.class);
        target.btAbout = Utils.findRequiredView(source, R.id.btAbout, "field 'btAbout'");
        target.btPrivacy = Utils.findRequiredView(source, R.id.btPrivacy, "field 'btPrivacy'");
        target.txForgotPassword = Utils.findRequiredViewAsType(source, R.id.txForgotPassword, "field 'txForgotPassword'", AppCompatButton.class);
        target.buttonAccessibility = Utils.findRequiredView(source, R.id.buttonAccessibility, "field 'buttonAccessibility'");
        target.btSupport = Utils.findRequiredView(source, R.id.btSupport, "field 'btSupport'");
        target.lstTypeLogin = Utils.findRequiredViewAsType(source, R.id.lstTypeLogin, "field 'lstTypeLogin'", SpinnerWithTitle.class);
        target.lyUserCredential = Utils.findRequiredViewAsType(source, R.id.lyUserCredential, "field 'lyUserCredential'", LinearLayout.class);
        target.inputEdtUserName = Utils.findRequiredViewAsType(source, R.id.inputEdtUserName, "field 'inputEdtUserName'", TextInputLayout.class);
        target.inputEdtPassword = Utils.findRequiredViewAsType(source, R.id.inputEdtPassword, "field 'inputEdtPassword'", TextInputLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.searchableSpinner = Utils.findRequiredViewAsType(source, R.id.searchableSpinner, "field 'searchableSpinner'", TextInputLayoutWithSearchSpinner.class);

        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        for (View v : new View[]{target.btActivate, target.btRegister, target.btAbout, target.btPrivacy,
                target.txForgotPassword, target.buttonAccessibility, target.btSupport}) {
            v.setOnClickListener(click);
        }

        Resources res = source.getContext().getResources();
        target.mErrorConnectionMessage = res.getString(R.string.ERROR_NO_INTERNET_CONNECTION);
        target.mErrorUnexpected = res.getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
        target.mErrorNoLibrary = res.getString(R.string.LOGIN_ERROR_NO_LIBRARY);
        target.mMaxDevicesErrorMessage = res.getString(R.string.LOGIN_ERROR_MAX_DEVICES);
        target.forgotPasswordURL = res.getString(R.string.forgotPasswordURL);
        target.accessibilityURL = res.getString(R.string.accessibilityURL);
        target.appName = res.getString(R.string.app_name);
        target.registerURL = res.getString(R.string.registerURL);
        target.redirectUri = res.getString(R.string.oauth_redirect_uri);
        target.hasOauthLoginWithGoogle = res.getBoolean(R.bool.hasOauthLoginWithGoogle);
        target.hiddenLibraryList = res.getBoolean(R.bool.hiddenLibraryList);
    }

    @Override
    public void unbind() {
    }
}
