/*
 * Loads a search's results in pages of 24 from the faceted records endpoint and appends each page
 * to one list shown by a carousel adapter. It keeps the total so loadMore stops at the end. Each
 * request is rebuilt from the SearchResultData (text, search type, catalog id, history filters)
 * plus the values picked in the inner FiltersPresenter. A new sort or any picked value clears the
 * results and starts again at offset 0. The facets to choose from are taken from the first page
 * that returns any and then kept while values are picked.
 */
package app.databinding.search.presenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.core.record.domain.model.RecordItem;
import app.databinding.search.model.filter.HistorySearch;
import app.databinding.search.model.filter.SearchFilter;
import app.databinding.search.model.filter.SearchFilterValue;
import app.databinding.search.presenter.adapter.FilterValuesAdapter;
import app.databinding.search.presenter.adapter.SearchFiltersAdapter;
import es.velvitro.edutecarm.R;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.record.presenter.adapter.CarouselAdapter;
import velvitro.reader.record.presenter.adapter.RecordRowListener;
import velvitro.reader.search.view.SearchFragmentView;
import velvitro.reader.search.view.searchResult.SearchResultListener;
import velvitro.reader.search.view.searchResult.data.SearchResultData;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

/** The results of a search a page at a time, their sort, and the facet filters that narrow them. */
public class SearchResultsPresenter implements SearchResultListener.SortListener, RecordRowListener {

    interface SearchApi {
        @GET("/opac/api/v2/records?faceted=true")
        Single<ResultsPage> search(@Query("query") String query, @Query("facets") String facets, @Query("order") String order,
                                   @Query("offset") int offset, @Query("limit") int limit, @Query("patronId") String patronId);
    }

    static class ResultsPage {
        @SerializedName("total") int total;
        @SerializedName("records") List<RecordItem> records;
        @SerializedName("facets") List<SearchFilter> facets;
    }

    private static final int PAGE = 24;

    private final SearchResultListener listener;
    private final SearchResultData data;
    private final List<RecordItem> results = new ArrayList<>();
    private final CarouselAdapter resultsAdapter = new CarouselAdapter(this);
    private final FiltersPresenter filtersPresenter = new FiltersPresenter();
    private String order = "";
    /**
     * -1 until a page arrives, so loadMore's offset < total fails and nothing more loads before
     * the first page.
     */
    private int total = -1;
    private boolean loading;
    private Subscription request;

    public SearchResultsPresenter(SearchResultListener listener, SearchResultData data) {
        this.listener = listener;
        this.data = data;
        this.order = data.getSort();
        // The first page is requested from the constructor, so listener and data must be usable
        // before it is called.
        load(0);
    }

    public SearchResultData getSearchResult() {
        return data;
    }

    public RecyclerView.Adapter getResultsAdapter() {
        return resultsAdapter;
    }

    /** The chosen facet values as chips; a tap on one takes it off. */
    public RecyclerView.Adapter getFacetsAdapter() {
        return filtersPresenter.chips;
    }

    public FiltersPresenter getFiltersPresenter() {
        return filtersPresenter;
    }

    public boolean isListSearch() {
        return data.getFilters().isListSearch();
    }

    public boolean isSortDisabled() {
        return data.isSortDisabled();
    }

    /** Loads the page that starts at the given result, unless all are loaded. */
    public void loadMore(int offset) {
        // The offset only gates the call; the page requested always starts after the results held,
        // e.g. with 48 of 100 held it loads offset 48.
        if (!loading && offset >= 0 && offset < total && results.size() < total) load(results.size());
    }

    @Override
    public void onSortSelected(String field, String direction) {
        // E.g. field "title" and direction "asc" give "title asc".
        order = field + " " + direction;
        reload();
    }

    @Override
    public void onRecordSelected(RecordItem item) {
        listener.onRecordSelected(item);
    }

    /**
     * Active restrictions joined by ';' in a fixed order: catalog id, typed facet, history facets,
     * record ids, picked values; e.g. catalog "cat:5", type "author:" with "smith" and a picked
     * "format:EPUB" give "cat:5;author:smith;format:EPUB".
     */
    private String facets() {
        List<String> parts = new ArrayList<>();
        if (!data.getCatalogId().isEmpty()) parts.add(data.getCatalogId());
        if (!data.getSearchType().isEmpty() && !data.getSearchType().startsWith("title") && !data.getQuery().isEmpty()) {
            parts.add(data.getSearchType() + data.getQuery());
        }
        HistorySearch filters = data.getFilters();
        if (!filters.getFacets().isEmpty()) parts.add(filters.getFacets());
        StringBuilder ids = new StringBuilder();
        // Record objects and plain ids merge into one ids facet joined by '+', e.g. records 3 and
        // 4 plus id 9 give "ids:3+4+9".
        if (filters.getRecords() != null) for (RecordItem record : filters.getRecords()) ids.append(ids.length() > 0 ? "+" : "").append(record.getId());
        if (filters.getIds() != null) for (int id : filters.getIds()) ids.append(ids.length() > 0 ? "+" : "").append(id);
        if (ids.length() > 0) parts.add("ids:" + ids);
        for (SearchFilterValue value : filtersPresenter.selected) parts.add(value.getId());
        return String.join(";", parts);
    }

    private String query() {
        boolean typed = !data.getSearchType().isEmpty() && !data.getSearchType().startsWith("title");
        // A typed search already put its text in facets(), so only the history query remains;
        // otherwise the two are joined by a space, e.g. "war" and "peace" give "war peace".
        String query = typed ? "" : data.getQuery();
        return data.getFilters().getQuery().isEmpty() ? query : (query + " " + data.getFilters().getQuery()).trim();
    }

    private void reload() {
        results.clear();
        resultsAdapter.setItems(results);
        // Reset to unknown so loadMore waits for the new first page.
        total = -1;
        load(0);
    }

    private void load(int offset) {
        loading = true;
        // Each load drops the previous request, so a late page of an old sort or filter set is
        // never appended.
        if (request != null) request.unsubscribe();
        // The second argument is true only for the first page.
        if (listener.getResultsView() != null) listener.getResultsView().setResultsVisible(false, offset == 0);
        request = ApiClient.getInstance().getRetrofit().create(SearchApi.class)
                .search(query(), facets(), order, offset, PAGE, PreferenceStore.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPage, error -> {
                    // Clearing loading lets loadMore retry; the error is shown only when the
                    // listener is a SearchFragmentView.
                    loading = false;
                    if (listener instanceof SearchFragmentView) ((SearchFragmentView) listener).showErrorMessage(error.getLocalizedMessage());
                });
    }

    private void onPage(ResultsPage page) {
        loading = false;
        total = page.total;
        // A page without records still updates the total and count.
        if (page.records != null) results.addAll(page.records);
        resultsAdapter.setItems(results);
        data.getResultInfo().setTotalResults(total);
        listener.onResultsCount(total);
        // Once facets are held, later pages and reloads after a pick leave them unchanged, keeping
        // the list the user is choosing from.
        if (page.facets != null && filtersPresenter.facets.isEmpty()) filtersPresenter.setFacets(page.facets);
        if (listener.getResultsView() != null) listener.getResultsView().setResultsVisible(true, true);
        // setLoading(true) follows each page, and onValueSelected sends setLoading(false) before
        // the reload.
        if (listener.getFilterCallback() != null) listener.getFilterCallback().setLoading(true);
        if (total == 0 && listener instanceof SearchFragmentView) ((SearchFragmentView) listener).showNotFoundView(true);
    }

    /** The facet filters of the results: the facets to choose from and the values chosen. */
    public class FiltersPresenter implements SearchFiltersAdapter.OnFilterListener {
        private final List<SearchFilter> facets = new ArrayList<>();
        /**
         * The same list is read by the filters adapter, the chips and facets(), so a pick shows
         * everywhere and changes the next request.
         */
        private final List<SearchFilterValue> selected = new ArrayList<>();
        private final SearchFiltersAdapter filtersAdapter = new SearchFiltersAdapter(this, selected, "format");
        private final ChipsAdapter chips = new ChipsAdapter();

        void setFacets(List<SearchFilter> items) {
            facets.clear();
            facets.addAll(items);
            filtersAdapter.setFilters(facets);
            if (listener.getFilterCallback() != null) listener.getFilterCallback().refresh();
        }

        public SearchFiltersAdapter getFiltersAdapter() {
            return filtersAdapter;
        }

        public boolean hasActiveFilters() {
            return !selected.isEmpty();
        }

        /**
         * The available facets are kept; only the picked values are cleared before reloading.
         */
        public void clearFilters() {
            selected.clear();
            filtersAdapter.notifyDataSetChanged();
            chips.notifyDataSetChanged();
            reload();
        }

        @Override
        public boolean onValueSelected(SearchFilter filter, SearchFilterValue value, int position) {
            // Toggles by SearchFilterValue.equals, which compares ids, so picking a value twice
            // removes it; filter and position are not used.
            if (selected.contains(value)) selected.remove(value);
            else selected.add(value);
            chips.notifyDataSetChanged();
            if (listener.getFilterCallback() != null) listener.getFilterCallback().setLoading(false);
            reload();
            return true;
        }

        @Override
        public void onShowAll(SearchFilter filter, FilterValuesAdapter adapter, int position) {
            if (listener.getFilterCallback() != null) listener.getFilterCallback().showFacets(filter.getName(), adapter, position);
        }

        class ChipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_chip, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                SearchFilterValue value = selected.get(position);
                ((TextView) holder.itemView).setText(value.getName());
                // A chip tap goes through onValueSelected with a null filter; the value is already
                // picked, so it is removed and the results reload.
                holder.itemView.setOnClickListener(v -> onValueSelected(null, value, holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return selected.size();
            }
        }
    }
}
