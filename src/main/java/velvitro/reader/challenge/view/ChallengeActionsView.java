/*
 * Callbacks a screen implements so challenge actions can show empty, loading, message and
 * dismissal states.
 */
package velvitro.reader.challenge.view;

public interface ChallengeActionsView {
    void showNoChallenges();

    void showLoadingState();

    void hideLoadingState();

    void showMessage(String message);

    void onDismiss();
}
