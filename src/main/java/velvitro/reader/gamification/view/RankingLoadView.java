/*
 * Callbacks a ranking load screen uses to report an error or a retry.
 */
package velvitro.reader.gamification.view;

public interface RankingLoadView {
    void showError(String message);
    void onRetry();
}
