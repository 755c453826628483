/*
 * Lets the user edit user data or change the password, switching between two modes inside one
 * layout. onCreateView binds views, creates the UserDataPresenter, gives its adapter to a carousel
 * RecyclerView, and sets up the tutors email frame only when FacetHelper reports the language
 * available. setTutorsMode chooses which panels are visible. Save then either sends tutor emails
 * and user data to the presenter or runs local password checks before calling
 * presenter.changePassword. The presenter answers through the UserDataView methods, which show
 * loading, errors or a success dialog that leaves via the activity's back press.
 */
package velvitro.reader.userData.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;

import app.session.userdata.presenter.UserDataPresenter;
import app.session.facet.FacetHelper;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.userData.view.widgets.TutorsEmailFrame;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PasswordValidator;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.recycler.CarouselLayoutManager;

public class UserDataViewFragment extends BaseFragment implements UserDataView {

    @BindView(R.id.rvField)
    RecyclerView mDataRecyclerView;
    @BindView(R.id.text_current_password)
    TextInputLayout textCurrentpassword;
    @BindView(R.id.loading_view)
    ProgressBar loadingView;
    @BindView(R.id.edit_old_password)
    AppCompatEditText editOldPassword;
    @BindView(R.id.edit_new_password)
    AppCompatEditText editNewPassword;
    @BindView(R.id.edit_confirm_new_password)
    AppCompatEditText editConfirmNewPassword;
    @BindView(R.id.text_confirm_password)
    TextInputLayout textConfirmPassword;
    @BindView(R.id.text_new_password)
    TextInputLayout txtNewPassword;
    @BindString(R.string.STRING_LABEL_USER_DATA)
    String mTitleUser;
    @BindString(R.string.STRING_USER_CONTRASENNA)
    String mTitlePass;
    @BindView(R.id.btnSaveData)
    View btnSave;
    @BindView(R.id.btnCancelData)
    View btnCancel;
    @BindView(R.id.framePassword)
    View framePassword;
    @BindView(R.id.titleTutors)
    AppCompatTextView titleTutors;

    /**
     * Stays null unless the facet check in onCreateView passed, so each use of it is guarded or
     * reached only through a guarded post.
     */
    TutorsEmailFrame tutorsFrame;

    /**
     * Picks the save path in onClick; it starts false, so save runs the password checks until
     * setTutorsMode(true) is called.
     */
    private boolean tutorsMode;
    /**
     * Created in onCreateView; onClick and savePassword dereference it, so they rely on the view
     * having been created.
     */
    private UserDataPresenter presenter;

    @Override
    public void showLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Each error helper passes a localized string to showErrorMessage.
     */
    private void showEmptyPasswordError() {
        showErrorMessage(getString(R.string.STRING_ERROR_MESSAGE_DIALOG_EMPTY_PASSWORD));
    }

    private void showPasswordMismatchError() {
        showErrorMessage(getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH));
    }

    private void showChangePasswordError() {
        showErrorMessage(getString(R.string.USER_DATA_CHANGE_PASSWORD_ERROR));
    }


    private void showInvalidPasswordFormatError() {
        showErrorMessage(getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT));
    }

    /**
     * Checks run in order, and the first failure shows its error and stops: all three fields
     * present and non-empty, old password equal to the one in PreferenceStore, new password
     * accepted by PasswordValidator, confirmation equal to new. presenter.changePassword is called
     * only when every check passes. Example: old matches, new is valid, confirm differs by one
     * character, so the mismatch error shows and no request is sent.
     */
    public void savePassword() {

        // A null Editable is treated the same as an empty field.
        if (this.editOldPassword.getText() != null && this.editNewPassword.getText() != null && this.editConfirmNewPassword.getText() != null) {
            if (!this.editOldPassword.getText().toString().isEmpty() && !this.editNewPassword.getText().toString().isEmpty() && !this.editConfirmNewPassword.getText().toString().isEmpty()) {

                // Compared against the locally stored password, so a wrong old password is
                // rejected without a request and reported with the change-password error.
                if (this.editOldPassword.getText().toString().equals(PreferenceStore.getInstance().getActivateUserPassword())) {

                    if (PasswordValidator.isValid(editNewPassword.getText().toString())) {
                        if (this.editNewPassword.getText().toString().contentEquals(this.editConfirmNewPassword.getText().toString())) {
                            this.presenter.changePassword(this.editOldPassword.getText().toString(), this.editNewPassword.getText().toString());

                        } else {
                            showPasswordMismatchError();
                        }
                    } else{
                        showInvalidPasswordFormatError();
                    }

                } else {
                    showChangePasswordError();
                }
            } else {
                showEmptyPasswordError();
            }
        } else {
            showEmptyPasswordError();
        }
    }

    /**
     * true shows the user-data carousel and, if present, the tutors frame and title, and hides the
     * password frame; false does the reverse and also empties and masks the three password fields.
     */
    public void setTutorsMode(boolean mode) {
        this.tutorsMode = mode;
        if (this.tutorsMode) {
            setTitleAndFlag(this.mTitleUser);
            // Visibility changes are posted to each view's message queue, so they apply after
            // pending work on the main thread, while the title change above happens at once.
            framePassword.post(this::hidePasswordFrame);
            mDataRecyclerView.post(this::showDataRecyclerView);
            if(tutorsFrame != null) {
                tutorsFrame.post(this::showTutorsFrame);
                titleTutors.post(this::showTutorsTitle);
            }
        } else {
            setTitleAndFlag(this.mTitlePass);
            this.editNewPassword.setText("");
            this.editConfirmNewPassword.setText("");
            this.editOldPassword.setText("");
            // Resetting the transformation method makes the fields masked each time password mode
            // opens.
            this.editNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.editConfirmNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.editOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            framePassword.post(this::showPasswordFrame);
            mDataRecyclerView.post(this::hideDataRecyclerView);
            if(tutorsFrame != null) {
                tutorsFrame.post(this::hideTutorsFrame);
                titleTutors.post(this::hideTutorsTitle);
            }
        }
    }




    /**
     * Saves the new password to PreferenceStore before the success dialog, so later savePassword
     * calls compare against it; accepting the dialog clears the fields and goes back.
     */
    @Override
    public void onPasswordUpdated() {
        // editNewPassword is null after the binder's unbind, in which case the stored password is
        // left as it was.
        if (this.editNewPassword != null && this.editNewPassword.getText() != null) {
            PreferenceStore.getInstance().setActivateUserPassword(this.editNewPassword.getText().toString());
        }
        showDialog(
                R.string.MENU_POPUP_INFORMATION_LABEL,
                R.string.USER_DATA_SUCCESS_MESSAGE,
                R.string.REUSABLE_KEY_ACCEPT,
                ((dialog, which) -> closeAfterSuccess(dialog, which)));
    }

    @Override
    public void showUpdateError() {
        showErrorMessage(getString(R.string.USER_DATA_FAILURE_MESSAGE));
    }

    /**
     * Differs from closeDialogAndBack only by clearing the password fields before leaving.
     */
    private void closeAfterSuccess(DialogInterface dialog, int which) {
        dialog.dismiss();
        clearFields();
        if (this.activity != null) {
            this.activity.onBackPressed();
        }
    }

    private void closeDialogAndBack(DialogInterface d, int which) {
        d.dismiss();
        if (this.activity != null) {
            this.activity.onBackPressed();
        }
    }

    /**
     * Hides the soft keyboard as well as the spinner.
     */
    @Override
    public void hideLoading() {
        AppUtils.hideKeyboard();
        this.loadingView.setVisibility(View.GONE);
    }
    /**
     * Emptying the fields fires their text watchers, and both handlers clear their errors for
     * empty text. For example, confirm set to "" leads to onTextChangedConfirm taking its else
     * branch.
     */
    public void clearFields() {
        this.txtNewPassword.setErrorEnabled(false);
        this.editConfirmNewPassword.setText("");
        this.editNewPassword.setText("");
        this.editOldPassword.setText("");
    }

    @Override
    public void showFailure() {
        showErrorMessage(getString(R.string.USER_DATA_FAILURE_MESSAGE));
    }

    /**
     * Same dialog as onPasswordUpdated, but the stored password and the fields are left untouched
     * when it closes.
     */
    @Override
    public void showSuccessAndClose() {
        showDialog(
                R.string.MENU_POPUP_INFORMATION_LABEL,
                R.string.USER_DATA_SUCCESS_MESSAGE,
                R.string.REUSABLE_KEY_ACCEPT,
                ((dialog, which) -> closeDialogAndBack(dialog, which)));
    }

    private void hidePasswordFrame() {
        framePassword.setVisibility(View.GONE);
    }

    private void showDataRecyclerView() {
        mDataRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showTutorsFrame() {
        tutorsFrame.setVisibility(View.VISIBLE);
    }

    private void showTutorsTitle() {
        titleTutors.setVisibility(View.VISIBLE);
    }

    private void showPasswordFrame() {
        framePassword.setVisibility(View.VISIBLE);
    }

    private void hideDataRecyclerView() {
        mDataRecyclerView.setVisibility(View.GONE);
    }

    private void hideTutorsFrame() {
        tutorsFrame.setVisibility(View.GONE);
    }

    private void hideTutorsTitle() {
        titleTutors.setVisibility(View.GONE);
    }


    /**
     * Cancel only goes back. Save follows tutorsMode: tutors mode sends the frame's validation
     * result and the user data, and otherwise the password checks run.
     */
    @OnClick({R.id.btnCancelData, R.id.btnSaveData})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancelData:
                if (this.activity != null) {
                    this.activity.onBackPressed();
                }
                break;
            case R.id.btnSaveData:
                if(tutorsMode) {
                    // The braceless if covers only saveTutors; saveUserData runs even when there
                    // is no tutors frame.
                    if(tutorsFrame != null)
                        presenter.saveTutors(tutorsFrame.validateEmails());
                    this.presenter.saveUserData();
                }else {
                    savePassword();
                }
                break;
        }
    }

    /**
     * Empty text counts as valid so an untouched field shows no error; otherwise the layout shows
     * its hint as error and the edit text shows the format message. Example: "abc" rejected by
     * PasswordValidator sets both errors; deleting back to "" removes them. Null text takes the
     * error branch.
     */
    @OnTextChanged(R.id.edit_new_password)
    public void onTextChanged(Editable text) {
        if (text != null && ( PasswordValidator.isValid(text.toString()) || text.toString().isEmpty()) ) {
            this.editNewPassword.setError(null);
            this.txtNewPassword.setError(null);
        } else {
            this.txtNewPassword.setError(this.txtNewPassword.getHint());
            this.editNewPassword.setError(getContext().getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT));
        }
    }
    /**
     * Error when the text is null, or is non-empty and differs from the new-password field or that
     * field is gone; empty confirmation clears it. Example: new "Abc123", confirm "Abc12" shows
     * the mismatch; confirm "Abc123" clears it. It is re-checked only when the confirm field
     * changes, not when the new password changes.
     */
    @OnTextChanged(R.id.edit_confirm_new_password)
    public void onTextChangedConfirm(Editable text) {
        if (text == null || (!text.toString().isEmpty() &&
                (this.editNewPassword == null || !this.editNewPassword.getText().toString().equals(text.toString()))) ){
            this.textConfirmPassword.setError(this.textConfirmPassword.getHint());
            this.editConfirmNewPassword.setError(getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH));
        } else {
            this.editConfirmNewPassword.setError(null);
            this.textConfirmPassword.setError(null);
        }
    }

    /**
     * A disabled button is drawn at 0.38 alpha and an enabled one at full opacity.
     */
    @Override
    public void setSaveEnabled(boolean enabled) {
        btnSave.setEnabled(enabled);
        btnSave.setAlpha(enabled ? 1f : 0.38f);
    }

    /**
     * ButterKnife.bind must run before setTitleAndFlag and setSaveEnabled read mTitleUser and
     * btnSave, and the presenter must exist before its adapter is attached.
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_data, container, false);
        ButterKnife.bind(this, view);
        setTitleAndFlag(mTitleUser);
        setSaveEnabled(true);

        // On each layout pass where the measured width differs from the screen width, it sets the
        // root's width to the screen width and removes itself. While the widths already match it
        // stays registered and keeps checking.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getMeasuredWidth() != App.getScreenWidth()) {
                    // The cast requires the parent to give this view FrameLayout.LayoutParams; any
                    // other type throws ClassCastException.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
                    params.width = App.getScreenWidth();
                    view.setLayoutParams(params);
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        this.presenter = new UserDataPresenter(this);
        this.mDataRecyclerView.setLayoutManager(new CarouselLayoutManager(getContext()));
        this.mDataRecyclerView.setAdapter(this.presenter.getAdapter());
        this.mDataRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Only when this check passes is the tutors frame found and initialised; otherwise
        // tutorsFrame stays null and the tutors panels are never toggled.
        if(new FacetHelper().isAvailableForLanguage()) {
            this.tutorsFrame = view.findViewById(R.id.tutorListField);
            tutorsFrame.init(view);
        }

        return view;

    }
}
