/*
 * Callbacks for showing a points breakdown by source, the point totals, or an error message.
 */
package velvitro.reader.gamification.view;

public interface RankingPointsUpdateView {

    void showPointsBreakdown(int articlePoints, int quizPoints, int challengePoints);
    void showError(String message);
    void showPointsTotals(int pointsFirst, int pointsSecond, int pointsInsignia);
}
