package app.catalog.callbacks;

import java.util.List;

import app.catalog.RecordView;
import velvitro.reader.library.model.network.response.LibraryItem;
import velvitro.reader.utils.glide.GlideHelper;

public class LibraryItemsCallback extends rx.SingleSubscriber<List<LibraryItem>> {

    private final RecordView view;
    private final String query;

    public LibraryItemsCallback(String searchQuery, RecordView view) {
        this.view = view;
        query = searchQuery;
    }

    @Override public void onSuccess(List<LibraryItem> t) {
        try {
            for (LibraryItem library : t) {
                library.setSearchQuery(query);
                GlideHelper.getInstance().preloadImage(library.getImageUrl());
            }
            view.showLibraries(t);
        } catch (ClassCastException e) {
            b(e);
        }
    }

    @Override public void onError(Throwable throwable) {
    }
}
