/*
 * Operations that the sign-up presenter and the code-validation fragment call on the screen
 * hosting the registration form.
 */
package velvitro.reader.signUp.view;

public interface SignUpView {
    void setRegisterEnabled(boolean value);
    void showNoApprovalDialog();
    void setupViews();
    void showRegisterResult(int resultMessage, boolean success);
    void showError(String message);
    void hideValidateCode();
    void showValidateCode();
    void onCodeValidated(String code);
}
