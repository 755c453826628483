/*
 * Receives the filtered recommendation list, stores records that are not yet in the local
 * database, and tells the callback when loading has finished or when there is nothing to show.
 * Every callback call is skipped when the callback is null.
 */
package velvitro.reader.recommended.model.subscribers;

import app.databinding.recommended.model.RecommendedCallback;
import app.data.reader.local.dao.RecommendedDao;
import app.databinding.recommended.model.db.RecommendedEntity;

import java.util.List;

import rx.SingleSubscriber;

import velvitro.reader.base.view.App;
import velvitro.reader.recommended.model.network.response.RecommendedItem;

/**
 * Suscriptor para los recomendados
 */
public class RecommendedSubscriber extends SingleSubscriber<List<RecommendedItem>> {

    private final RecommendedCallback callback;
    private RecommendedDao recommendedStore;

    public RecommendedSubscriber(RecommendedCallback callback) {
        this.callback = callback;
        // The DAO is taken from the app database when the subscriber is created, and onSuccess
        // then queries it and inserts into it directly.
        this.recommendedStore = App.getDatabase().recommendedDao();
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) callback.showError(e.getLocalizedMessage());
    }

    @Override
    public void onSuccess(List<RecommendedItem> recommendeds) {
        // "Empty" is reported only when both the new list and the stored table are empty, so an
        // empty response with stored records still counts as loaded.
        if (recommendeds.isEmpty() && recommendedStore.getAll().isEmpty()) {
            if (callback != null) callback.showEmpty();
        } else {
            for (RecommendedItem recommended : recommendeds) {
                // Records are matched by recordId. Existing rows are neither updated nor removed,
                // and only unknown ids are inserted.
                RecommendedEntity recommendedItem = recommendedStore.findByRecordId(recommended.getRecordId());
                if (recommendedItem == null) {
                    recommendedItem = new RecommendedEntity(recommended);
                    recommendedStore.insert(recommendedItem);
                }
            }
        }

        // Runs in both branches, so after showEmpty the callback also receives
        // onRecommendedLoaded.
        if (callback != null) callback.onRecommendedLoaded();
    }
}
