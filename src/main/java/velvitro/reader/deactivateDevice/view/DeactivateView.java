/*
 * Callbacks the deactivation screen offers for loading, error and confirmation feedback.
 */
package velvitro.reader.deactivateDevice.view;

public interface DeactivateView {

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showDeactivationConfirmation();
}
