/*
 * Backs the search screen. Typing fetches up to eight matches as suggestions. Submitting first
 * asks the records API for a single result just to learn the total, then shows the not-found view
 * or hands the search to the results screen. A search type such as an author or subject prefix
 * turns the text into a facet filter, except for types starting with "title". Each new request,
 * and stop, cancels the presenter's previous one. Recent non-empty queries go, newest first, into
 * a static list shared by all instances and copied into the pager adapter.
 */
package app.databinding.search.presenter;

import android.app.ActivityThread;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import androidx.fragment.app.FragmentManager;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.databinding.search.model.filter.HistorySearch;
import app.databinding.search.presenter.adapter.SearchPagerAdapter;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.search.view.SearchFragmentView;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

/** The catalog search: suggestions while typing, the search types, recent searches, and searches by subject, section or records. */
public class SearchPresenter {

    /**
     * The same records endpoint serves suggestions with limit 8 and the result count with limit 1.
     */
    interface SearchApi {
        @GET("/opac/api/v2/records")
        Single<Found> find(@Query("query") String query, @Query("facets") String facets, @Query("limit") int limit,
                           @Query("patronId") String patronId);
    }

    /**
     * total counts every match, while records holds only the requested page.
     */
    static class Found {
        @SerializedName("total") int total;
        @SerializedName("records") List<Hit> records;
    }

    static class Hit {
        @SerializedName("id") String id;
        @SerializedName("title") String title;
    }

    /** The search being shown: its text, facet filters, and the title it was opened with (a catalog section's, a list's). */
    public static class CurrentSearch {
        private final String query;
        private final String facets;
        private final String title;

        CurrentSearch(String query, String facets, String title) {
            this.query = query;
            this.facets = facets;
            this.title = title;
        }

        /**
         * Only searchByCatalog and searchByRecords can pass a title; the other searches use an
         * empty one.
         */
        public boolean hasPresetTitle() {
            return title != null && !title.isEmpty();
        }
    }

    /**
     * Static, so the recent queries outlive each presenter; a repeated query moves to the front
     * instead of being listed twice.
     */
    private static final List<String> recentSearches = new ArrayList<>();

    private final SearchFragmentView view;
    /**
     * Kept index for index with the adapter's titles, which onSuggestionSelected relies on.
     */
    private final List<String> suggestionIds = new ArrayList<>();
    private final ArrayAdapter<String> suggestionsAdapter =
            new ArrayAdapter<>(ActivityThread.currentApplication(), android.R.layout.simple_list_item_1, new ArrayList<>());
    private CurrentSearch currentSearch = new CurrentSearch("", "", "");
    private String searchType = "";
    private String searchQuery = "";
    private Subscription request;

    public SearchPresenter(SearchFragmentView view) {
        this.view = view;
    }

    private SearchApi api() {
        return ApiClient.getInstance().getRetrofit().create(SearchApi.class);
    }

    /** The search type picked in the type menu: the facet prefix ("author:", "subject:") or none. */
    public void setSearchType(String filterType, String label) {
        // The label is not used; a null type becomes "", which run treats as a plain text search.
        searchType = filterType == null ? "" : filterType;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public CurrentSearch getCurrentSearch() {
        return currentSearch;
    }

    public ListAdapter getSuggestionsAdapter() {
        return suggestionsAdapter;
    }

    public void loadSuggestions(String text) {
        stop();
        // Suggestions ignore the search type and send the raw text with no facets.
        request = api().find(text, "", 8, PreferenceStore.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    suggestionIds.clear();
                    suggestionsAdapter.clear();
                    if (found.records != null) for (Hit hit : found.records) {
                        suggestionIds.add(hit.id);
                        suggestionsAdapter.add(hit.title);
                    }
                    view.showResultsList();
                }, error -> view.onSearchFailed());
    }

    public void onSuggestionSelected(int position) {
        if (position >= 0 && position < suggestionIds.size()) view.navigateToResult(suggestionIds.get(position));
    }

    public void search(String text, String filterType) {
        setSearchType(filterType, null);
        run(text == null ? "" : text.trim(), "", "");
    }

    public void searchAll() {
        searchType = "";
        run("", "", "");
    }

    public void searchBySubject(String subject, String type) {
        searchType = type == null ? "" : type;
        run(subject == null ? "" : subject, "", "");
    }

    public void searchByCatalog(String catalogId, String title) {
        searchType = "";
        run("", catalogId, title);
    }

    /** A search limited to records: their ids joined by ',' or '+'. */
    public void searchByRecords(String recordIds, String title) {
        searchType = "";
        // E.g. "12,34" becomes the facet "ids:12+34".
        run("", "ids:" + recordIds.replace(',', '+'), title);
    }

    /** Counts the results first: none shows the not-found view, else the search is handed to the results screen. */
    private void run(String query, String catalogFacet, String title) {
        stop();
        searchQuery = query;
        currentSearch = new CurrentSearch(query, catalogFacet, title);
        view.clearSearchResult();
        if (!query.isEmpty()) {
            recentSearches.remove(query);
            recentSearches.add(0, query);
        }
        view.onSearchStart();
        // E.g. type "author:" with query "smith" sends empty text and facet "author:smith"; an
        // empty type, a title type or an empty query searches the text with the catalog facet.
        boolean typed = !searchType.isEmpty() && !searchType.startsWith("title") && !query.isEmpty();
        // Catalog and record searches clear the type, so a typed facet never has to be combined
        // with a catalog facet.
        String facets = typed ? searchType + query : catalogFacet;
        // Limit 1, since only the total is read here.
        request = api().find(typed ? "" : query, facets, 1, PreferenceStore.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    if (found.total == 0) {
                        view.showNotFoundView(true);
                    } else {
                        // The results screen gets the raw query and catalog facet rather than the
                        // typed facet built here, plus a flag that is true when a catalog or ids
                        // facet was set.
                        view.showSearchResult(query, "", null, catalogFacet, new HistorySearch(), null, !catalogFacet.isEmpty(), false);
                    }
                }, error -> {
                    view.onSearchFailed();
                    view.showErrorMessage(error.getLocalizedMessage());
                });
    }

    public void clearSearch() {
        stop();
        // Recent searches are kept; only the current search and suggestions are cleared.
        searchQuery = "";
        currentSearch = new CurrentSearch("", "", "");
        suggestionIds.clear();
        suggestionsAdapter.clear();
    }

    /** Shows the search home (recent searches) or the search the screen was opened for. */
    public void loadSearch(boolean force) {
        if (force) clearSearch();
        view.reloadSearchView();
    }

    public void loadContent(boolean visible) {
        if (visible) loadSearch(false);
    }

    public SearchPagerAdapter createPagerAdapter(FragmentManager fragmentManager) {
        // Copied so later searches do not change the list the pager holds.
        return new SearchPagerAdapter(fragmentManager, new ArrayList<>(recentSearches));
    }

    /** Drops the request running, if any (the screen went away or a new search started). */
    public void stop() {
        if (request != null && !request.isUnsubscribed()) request.unsubscribe();
    }

    public void resume() {
        // Only cancels the running request; nothing is reloaded.
        stop();
    }
}
