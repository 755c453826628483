package velvitro.reader.gamification.view;

/**
 * Interface used to show ranking count
 *
 */
public interface RankingCountView {

    /**
     * Show ranking count
     *
     * @param countRanking ranking count
     */
    void showCount(int countRanking);

    /**
     * Show error
     *
     * @param message Error message
     */
    void showError(String message);
}
