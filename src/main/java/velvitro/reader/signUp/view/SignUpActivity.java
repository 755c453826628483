/*
 * Hosts the registration screen. A presenter created in onCreate drives it through the SignUpView
 * methods, while the activity owns the widgets bound from the layout. onCreate binds the views,
 * hides the code-validation container and passes the launching intent to the presenter. setupViews
 * then wires the library spinner, the field carousel and the terms checkbox to the presenter's
 * adapters and callbacks. Register stays disabled until the terms box is checked and the presenter
 * allows it. Registration, picked files and validated codes all flow back to the presenter, and
 * its success dialogs close the screen.
 */
package velvitro.reader.signUp.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import internal.app.signup.presenter.SignUpPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import velvitro.reader.main.view.codes.MainRequestCodes;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.recycler.CarouselLayoutManager;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.SpinnerWithTitle;

import org.apache.commons.io.IOUtils;

public class SignUpActivity extends BaseActivity implements SignUpView {

    /**
     * Created in onCreate; every callback below that forwards to it would fail if it ran before
     * onCreate.
     */
    private SignUpPresenter presenter;

    @BindView(R.id.container_validate_code)
    FragmentContainerView containerValidateCode;

    @BindView(R.id.register_fields_list)
    RecyclerView registerFieldsList;

    @BindView(R.id.progress_circular)
    View progressCircular;

    @BindView(R.id.register_library_list)
    SpinnerWithTitle registerLibraryList;

    @BindView(R.id.register_button)
    AppCompatButton registerButton;

    @BindView(R.id.accept_terms_and_conditions)
    CheckBoxTermsAndConditions acceptTermsAndConditions;

    @BindView(R.id.footerLogin)
    AppCompatTextView footerLogin;

    //region --- Events Click
    private void onTermsToggled(CompoundButton compoundButton, boolean isChecked) {
        // Attached to the checkbox in setupViews, so toggles only reach here after the presenter
        // has called setupViews.
        updateRegisterButton(isChecked);
    }

    private void onApprovalDialogOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Finishing after OK returns the user to the activity below this one in the back stack.
        finish();
    }

    private void onRegisterDialogOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    //endregion

    private void hideValidateContainer() {
        containerValidateCode.setVisibility(View.GONE);
    }

    private void showValidateContainer() {
        containerValidateCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }

    @Override
    public void hideValidateCode() {
        // View.post queues the visibility change on the UI thread, so callers on any thread can
        // use this; the change happens on a later pass of the main loop, not immediately.
        containerValidateCode.post(this::hideValidateContainer);
    }

    @Override
    public void onCodeValidated(String code) {
        // The code is stored before the container is hidden, so the presenter already holds it by
        // the time the form is back in view.
        presenter.setRegistrationCode(code);
        hideValidateCode();
    }

    @Override
    public void showValidateCode() {
        containerValidateCode.post(this::showValidateContainer);
    }

    public void updateRegisterButton(boolean value) {
        // Unchecked disables Register at once, at 0.34 alpha. Checked does not enable it here;
        // enabling only happens through setRegisterEnabled, which reads the checkbox again.
        if (!value) {
            registerButton.setEnabled(value);
            registerButton.setAlpha(0.34f);
        } else {
            presenter.onTermsAccepted();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the open-document request started by OpenDocumentIntent are handled;
        // cancelled picks and other request codes are ignored.
        if (requestCode == MainRequestCodes.REQUEST_OPEN_DOCUMENT && resultCode == Activity.RESULT_OK) {
            if (data.getData() != null) {
                try {
                    final InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    // The whole picked file is read into memory before the presenter sees it. An
                    // IOException while opening or reading is only printed, and the presenter is
                    // not called.
                    byte[] fileBytes = IOUtils.toByteArray(inputStream);

                    presenter.onFileSelected(URLDecoder.decode(data.getData().toString(), "UTF-8"), fileBytes);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly and does not go through the superclass handler.
        finish();
    }

    //region events click

    @OnClick(R.id.register_button)
    public void onClickRegister(View view) {
        // The checkbox is read again at click time, so a click with terms unchecked shows an error
        // instead of registering.
        if (!acceptTermsAndConditions.isChecked()) {
            showErrorMessage(getString(R.string.terms_no_accept));
        } else {
            presenter.register();
        }
    }
    //endregion

    //region Activity method override
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        // The validation container starts hidden; only showValidateCode makes it visible.
        this.containerValidateCode.setVisibility(View.GONE);
        this.presenter = new SignUpPresenter(this);
        // init receives the launching intent, which SignUpIntent fills with the client-library
        // extra.
        this.presenter.init(getIntent());

        setTitle(R.string.SIGNUP_SECTION);
        setBackNavigationIcon();
    }
    //endregion

    //region SignUpView implementation methods

    @Override
    public void setRegisterEnabled(boolean value) {
        // Enabled only when the terms box is checked and the presenter passes true. For example,
        // true with the box unchecked leaves the button disabled at 0.38 alpha.
        this.registerButton.setEnabled(this.acceptTermsAndConditions.isChecked() && value);
        this.registerButton.setAlpha((this.acceptTermsAndConditions.isChecked() && value) ? 1.0f : 0.38f);
    }

    @Override
    public void showNoApprovalDialog() {
        showDialog(R.string.SIGNUP_SECTION, R.string.SIGNUP_ACCOUNT_NO_APPROVAL_NEEDED, R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> onApprovalDialogOk(dialog, which));
    }

    @Override
    public void setupViews() {
        setRegisterEnabled(false);

        // The spinner and the carousel both show adapters owned by the presenter; the activity
        // never builds their items itself.
        registerLibraryList.setAdapter(this.presenter.getLibraryAdapter());
        registerLibraryList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SignUpActivity.this.presenter.onLibrarySelected(position);

                // The first selection hides the progress indicator. With exactly one library, the
                // spinner also hides itself once that library is selected.
                if (progressCircular.getVisibility() != View.GONE) {
                    progressCircular.setVisibility(View.GONE);
                }
                if (presenter.getLibraryAdapter().getCount() == 1) {
                    registerLibraryList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The title shows only with two or more libraries; a count of 0 or 1 hides it.
        registerLibraryList.setTitleVisible(presenter.getLibraryAdapter().getCount() > 1);

        registerFieldsList.setLayoutManager(new CarouselLayoutManager(this));
        registerFieldsList.setAdapter(this.presenter.getFieldsAdapter());
        registerFieldsList.setItemAnimator(new DefaultItemAnimator());
        acceptTermsAndConditions.setOnCheckedChangeListener((compoundButton, b) -> onTermsToggled(compoundButton, b));

        // The footer appears only when the configured footer is non-empty. Its HTML is rendered,
        // and LinkMovementMethod makes its links tappable.
        if (!PreferenceStore.getInstance().getConfiguration().getLoginFooter().isEmpty()) {
            footerLogin.setVisibility(View.VISIBLE);
            footerLogin.setText(Html.fromHtml(PreferenceStore.getInstance().getConfiguration().getLoginFooter()));
            footerLogin.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void showRegisterResult(int resultMessage, boolean success) {
        // Success shows a dialog whose OK finishes the activity. Failure shows the message
        // resource as an error and leaves the form open.
        if (success) {
            showDialog(R.string.SIGNUP_SECTION, resultMessage, R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> onRegisterDialogOk(dialog, which));
        } else {
            showErrorMessage(resultMessage);
        }
    }

    //endregion
}
