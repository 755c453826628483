/*
 * Handles the result of a request that adds a record to favorites. On success it stores the
 * returned item in the local favorites table, using a DAO taken from the app database at
 * construction, and then tells the view that FAVORITE finished. On failure it passes the error
 * text to the view under the same action.
 */
package app.catalog.callbacks;

import app.catalog.favorites.data.local.FavoriteDao;
import app.catalog.favorites.data.local.FavoriteEntity;
import app.catalog.RecordAction;
import app.catalog.RecordView;
import velvitro.reader.base.view.App;
import velvitro.reader.favorites.model.network.item.FavoriteItem;

public class AddFavoriteCallback extends rx.SingleSubscriber<FavoriteItem> {

    private RecordView view;
    private FavoriteDao favoritesManager;

    public AddFavoriteCallback(RecordView view) {
        this.view = view;
        favoritesManager = App.getDatabase().favoriteDao();
    }

    @Override public void onError(Throwable throwable) {
        view.showRecordAction(throwable.getLocalizedMessage(), RecordAction.FAVORITE);
    }

    @Override public void onSuccess(FavoriteItem favoriteItem) {
        // A null result skips the local insert, but the view is still told the action completed.
        if (favoriteItem != null)
            favoritesManager.insert(new FavoriteEntity(favoriteItem));
        view.onActionCompleted(RecordAction.FAVORITE);
    }
}
