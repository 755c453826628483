/*
 * Outcomes reported for recommended items: error message, empty, loaded, or one item's checkout
 * completed.
 */
package app.databinding.recommended.model;

import app.databinding.recommended.model.db.RecommendedEntity;

public interface RecommendedCallback {

    void showError(String message);

    void showEmpty();

    void onRecommendedLoaded();

    void onCheckoutCompleted(RecommendedEntity item);
}
