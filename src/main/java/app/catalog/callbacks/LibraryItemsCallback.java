/*
 * Prepares library search results for display. Each library is tagged with the query stored at
 * construction and has its image preloaded, and then the whole list goes to the view. Errors are
 * shown as a plain message.
 */
package app.catalog.callbacks;

import java.util.List;

import app.catalog.RecordView;
import velvitro.reader.library.model.network.response.Library;
import velvitro.reader.utils.glide.GlideHelper;

public class LibraryItemsCallback extends rx.SingleSubscriber<List<Library>> {

    private final RecordView view;
    private final String query;

    public LibraryItemsCallback(String searchQuery, RecordView view) {
        this.view = view;
        query = searchQuery;
    }

    @Override public void onSuccess(List<Library> t) {
        // A ClassCastException raised while tagging or preloading is routed to onError, so the
        // view shows its message instead of the list.
        try {
            for (Library library : t) {
                library.setSearchQuery(query);
                GlideHelper.getInstance().preloadImage(library.getImageUrl());
            }
            view.showLibraries(t);
        } catch (ClassCastException e) {
            onError(e);
        }
    }

    @Override public void onError(Throwable throwable) {
        view.showMessage(throwable.getLocalizedMessage());
    }
}
