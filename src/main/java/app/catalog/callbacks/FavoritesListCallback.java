/*
 * Handles a favorites response as a removal. On success it deletes the first returned item from
 * the local favorites table and reports FAVORITE as completed. Errors are shown by the view under
 * the same action.
 */
package app.catalog.callbacks;

import java.util.List;

import app.catalog.favorites.data.local.FavoriteDao;
import app.catalog.favorites.data.local.FavoriteEntity;
import app.catalog.RecordAction;
import app.catalog.RecordView;
import velvitro.reader.base.view.App;
import velvitro.reader.favorites.model.network.item.FavoriteItem;

public class FavoritesListCallback extends rx.SingleSubscriber<List<FavoriteItem>> {
    private RecordView view;
    private FavoriteDao favoritesManager;

    public FavoritesListCallback(RecordView view) {
        this.view = view;
        favoritesManager = App.getDatabase().favoriteDao();
    }

    @Override public void onError(Throwable throwable) {
        view.showRecordAction(throwable.getLocalizedMessage(), RecordAction.FAVORITE);
    }

    @Override public void onSuccess(List<FavoriteItem> favoriteItems) {
        // Only the first element is turned into an entity and deleted, so the list must hold at
        // least one item. An empty list makes get(0) throw before the view is told.
        favoritesManager.delete(new FavoriteEntity(favoriteItems.get(0)));
        view.onActionCompleted(RecordAction.FAVORITE);
    }
}
