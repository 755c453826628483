/*
 * Loads the catalog front page's sections from the library's API, stores them in a list shared by
 * every presenter instance, and feeds them to one CatalogAdapter. loadCatalog shows the stored
 * list when it has entries and fetches otherwise. A fetch replaces the stored list, records when
 * it expires, then shows it. The adapter reports "see all" and record taps back here, where they
 * become navigation on the view.
 */
package app.databinding.catalog.presenter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.record.domain.model.RecordItem;
import app.databinding.catalog.model.data.CatalogItem;
import app.databinding.catalog.presenter.adapter.CatalogAdapter;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.catalogue.view.CatalogView;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

/** The catalog front page: its sections from the library, kept until the library says they are stale. */
public class CatalogPresenter implements CatalogAdapter.SectionListener {

    /**
     * Retrofit interface for the catalog request, sent with the patron id.
     */
    interface CatalogApi {
        @GET("/opac/api/v2/catalog")
        Single<CatalogPage> getCatalog(@Query("patronId") String patronId);
    }

    static class CatalogPage {
        @SerializedName("items") List<CatalogItem> items;
        /**
         * If the response lacks it, it stays 0.
         */
        @SerializedName("refreshSeconds") long refreshSeconds;
    }

    /**
     * Static, so it outlives any presenter and is shared by all of them; every read and write
     * synchronizes on it.
     */
    private static final List<CatalogItem> cached = new ArrayList<>();

    private final CatalogView view;
    private final CatalogAdapter adapter = new CatalogAdapter(this);

    public CatalogPresenter(CatalogView view) {
        this.view = view;
    }

    public CatalogAdapter getAdapter() {
        return adapter;
    }

    /** Shows the catalog kept from the last load, and asks the library for it when there is none. */
    public void loadCatalog() {
        // An empty stored list, including one left by a response without items, leads to a new
        // fetch.
        if (cached.isEmpty()) {
            fetchCatalog();
        } else {
            loadCachedCatalog();
        }
    }

    public void loadCachedCatalog() {
        synchronized (cached) {
            adapter.setItems(cached);
        }
        view.setLoading(true);
        view.refreshContent();
    }

    public void fetchCatalog() {
        // The view gets setLoading(false) when a request starts and setLoading(true) once it ends,
        // on success or failure.
        view.setLoading(false);
        // The request runs on the io scheduler, and results come back on the main thread, where
        // the view is touched.
        ApiClient.getInstance().getRetrofit().create(CatalogApi.class)
                .getCatalog(PreferenceStore.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    synchronized (cached) {
                        cached.clear();
                        // Null items leave the stored list empty.
                        if (page.items != null) cached.addAll(page.items);
                    }
                    // Stores an absolute time: refreshSeconds 600 gives the current time plus
                    // 600000 ms, and a missing value stores the current time.
                    PreferenceStore.getInstance().setLastRefreshCatalogue(
                            System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(page.refreshSeconds));
                    loadCachedCatalog();
                }, error -> {
                    // On failure the stored list stays as it was.
                    view.setLoading(true);
                    view.stopRefreshing();
                });
    }

    @Override
    public void onSectionSelected(CatalogItem section) {
        // A section backed by a list opens that list; any other section opens as a catalog item.
        if (section.getList() != null) {
            view.showCatalog(section.getList());
        } else {
            view.showCatalogItem(section);
        }
    }

    @Override
    public void onRecordSelected(RecordItem item) {
        view.openRecord(item, NavigationOrigin.CATALOG);
    }
}
