/*
 * Screen callbacks for loading state, password and update outcomes and save-button enabling,
 * implemented by UserDataViewFragment.
 */
package velvitro.reader.userData.view;

public interface UserDataView {
    void showLoading();

    void onPasswordUpdated();

    void showUpdateError();

    void hideLoading();

    void showFailure();

    void showSuccessAndClose();

    void setSaveEnabled(boolean enabled);
}
