/*
 * Callbacks to hide loading, report an error, or signal an empty ranking.
 */
package velvitro.reader.gamification.view;

public interface RankingPointsView {
    void hideLoading();
    void showError(String message);
    void onRankingEmpty();
}
