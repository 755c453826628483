/*
 * Callbacks a history screen implements for errors, list refreshes, and loading and empty states.
 */
package velvitro.reader.challenge.view;

public interface ChallengesHistoryView {
    void hideEmptyView();

    void showError();

    void showEmptyView();

    void hideLoading();

    void showLoading();

    void refreshList();
}
