package core.domain.suggest.presenter;

import android.app.ActivityThread;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.book.suggestion.SuggestionListener;
import app.core.record.domain.model.RecordItem;
import app.databinding.search.model.filter.SearchFilter;
import app.databinding.search.model.filter.SearchFilterValue;
import app.databinding.search.presenter.adapter.FilterValuesAdapter;
import app.databinding.search.presenter.adapter.SearchFiltersAdapter;
import app.feature.search.filter.adapter.FilterableFacetAdapter;
import app.feature.suggest.presenter.SuggestFilterPresenter;
import core.domain.search.view.adapter.FacetAdapter;

import es.velvitro.edutecarm.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velvitro.reader.record.model.network.RecordServices;
import velvitro.reader.record.model.network.response.RecordResponse;
import velvitro.reader.search.model.network.response.SearchResponse;
import velvitro.reader.search.view.searchResult.SearchResultListener;
import velvitro.reader.suggestPurchase.model.network.SuggestionManager;
import velvitro.reader.suggestPurchase.model.network.entity.SuggestionRecord;
import velvitro.reader.suggestPurchase.presenter.adapter.model.SuggestPurchaseSearchViewHolder;
import velvitro.reader.suggestPurchase.view.SuggestPurchaseContract;
import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;
import velvitro.reader.utils.network.ApiClient;

/** Searches the catalogue for titles to suggest for purchase: the results, their facets and the filters applied. */
public class AddSuggestPurchasePresenter implements SuggestFilterPresenter, SuggestionListener, SearchFiltersAdapter.OnFilterListener {
    private static final int PAGE = 20;

    private final SuggestPurchaseContract view;
    private final SuggestionManager manager = new SuggestionManager();
    private final List<SearchFilterValue> selected = new ArrayList<>();
    private final Map<SearchFilterValue, String> facetKeys = new HashMap<>();
    private final SearchFiltersAdapter filterAdapter = new SearchFiltersAdapter(this, selected, "");
    private final FacetAdapter facetsAdapter = new FacetAdapter();
    private final List<RecordItem> results = new ArrayList<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, Boolean> inLibrary = new HashMap<>();
    private final Set<String> suggested = new HashSet<>();
    private final Results resultsAdapter = new Results();
    private SearchResultListener.FilterCallback filterView;
    private String query = "";
    private String collections = "";

    public AddSuggestPurchasePresenter(SuggestPurchaseContract view) {
        this.view = view;
        facetsAdapter.setOnItemClickListener(value -> {
            selected.remove(value);
            applyFilters();
        });
    }

    @Override
    public void setView(SearchResultListener.FilterCallback view) {
        this.filterView = view;
    }

    @Override
    public SearchFiltersAdapter getFilterAdapter() {
        return filterAdapter;
    }

    public RecyclerView.Adapter<SuggestPurchaseSearchViewHolder> getResultsAdapter() {
        return resultsAdapter;
    }

    public FacetAdapter getFacetsAdapter() {
        return facetsAdapter;
    }

    public void initSearch(String text) {
        collections = "";
        search(text);
    }

    public void initSearchWithFilter(String keywords, SearchFilterValue value) {
        collections = "";
        selected.clear();
        if (value != null) selected.add(value);
        search(keywords == null ? "" : keywords);
    }

    public void initSearchInCollections(String collectionIds) {
        collections = collectionIds;
        selected.clear();
        load();
    }

    public void search(String text) {
        query = text == null ? "" : text;
        load();
    }

    @Override
    public void applyFilters() {
        load();
    }

    private String facets() {
        StringBuilder out = new StringBuilder();
        for (SearchFilterValue value : selected) {
            String key = facetKeys.get(value);
            if (out.length() > 0) out.append(';');
            out.append(key == null ? value.getValue() : key + ":" + value.getValue());
        }
        return out.toString();
    }

    private void setLoading(boolean loading) {
        view.setReloading(loading);
        if (filterView != null) filterView.setLoading(loading);
    }

    private void load() {
        setLoading(true);
        facetsAdapter.setFacets(selected);
        boolean inCollections = !collections.isEmpty();
        manager.loadSuggestions(0, PAGE, facets(), inCollections ? collections : query, inCollections, this);
        manager.loadUserSuggestions(list -> {
            for (SuggestionRecord record : list) suggested.add(record.getRecordInfo());
            AndroidSchedulers.mainThread().createWorker().schedule(() -> view.showSuggestCount(list.size()));
        });
    }

    @Override
    public void onSearchResultsLoaded(SearchResponse response) {
        RecordServices service = ApiClient.getInstance().getRetrofit().create(RecordServices.class);
        Observable.from(response.getRecords())
                .map(RecordResponse::getRecordId)
                .concatMap(id -> service.getRecord(id).toObservable().map(r -> new RecordItem(r)).onErrorResumeNext(Observable.<RecordItem>empty()))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResults, this::onError);
    }

    private void showResults(List<RecordItem> items) {
        results.clear();
        results.addAll(items);
        filterAdapter.setFilters(facetsOf(items));
        resultsAdapter.notifyDataSetChanged();
        setLoading(false);
        if (filterView != null) filterView.refresh();
        view.onDataUpdated();
    }

    /** The formats, authors and publishers of the results, each value with how many results have it. */
    private List<SearchFilter> facetsOf(List<RecordItem> items) {
        List<SearchFilter> filters = new ArrayList<>();
        addFacet(filters, items, "format", R.string.SUGGEST_FACET_FORMAT, 0);
        addFacet(filters, items, "author", R.string.STRING_AUTHOR, 1);
        addFacet(filters, items, "publisher", R.string.SUGGEST_FACET_PUBLISHER, 2);
        return filters;
    }

    private void addFacet(List<SearchFilter> filters, List<RecordItem> items, String key, int name, int field) {
        Map<String, Integer> found = new LinkedHashMap<>();
        for (RecordItem item : items) {
            String value = field == 0 ? item.getFormat().toString() : field == 1 ? item.getAuthor() : item.getPublisher();
            if (value != null && !value.isEmpty()) found.put(value, found.getOrDefault(value, 0) + 1);
        }
        if (found.isEmpty()) return;
        List<SearchFilterValue> values = new ArrayList<>();
        for (Map.Entry<String, Integer> e : found.entrySet()) {
            SearchFilterValue value = new SearchFilterValue(e.getKey(), e.getValue());
            facetKeys.put(value, key);
            values.add(value);
        }
        filters.add(new SearchFilter(key, ActivityThread.currentApplication().getString(name), values.toArray(new SearchFilterValue[0])));
    }

    @Override
    public boolean onValueSelected(SearchFilter filter, SearchFilterValue value, int position) {
        facetKeys.put(value, filter.getId());
        if (selected.contains(value)) selected.remove(value); else selected.add(value);
        return false;
    }

    @Override
    public void onShowAll(SearchFilter filter, FilterValuesAdapter adapter, int position) {
        if (filterView != null) filterView.showFacets(filter.getName(), new FilterableFacetAdapter(filter, selected), 0);
    }

    @Override
    public void onSuggestionCountLoaded(String recordId, String count) {
        try {
            counts.put(recordId, Integer.parseInt(count));
        } catch (NumberFormatException e) {
            counts.remove(recordId);
        }
        AndroidSchedulers.mainThread().createWorker().schedule(resultsAdapter::notifyDataSetChanged);
    }

    @Override
    public void onLibraryAvailabilityLoaded(String isbn, Boolean isInLibrary) {
        inLibrary.put(isbn, Boolean.TRUE.equals(isInLibrary));
        AndroidSchedulers.mainThread().createWorker().schedule(resultsAdapter::notifyDataSetChanged);
    }

    @Override
    public void onSuggestionUpdated(SuggestionRecord suggestion) {
        if (suggested.contains(suggestion.getRecordInfo())) suggested.remove(suggestion.getRecordInfo());
        else suggested.add(suggestion.getRecordInfo());
        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            resultsAdapter.notifyDataSetChanged();
            view.showSuggestCount(suggested.size());
        });
    }

    @Override
    public void onError(Throwable error) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            setLoading(false);
            view.showErrorMessage(error.getLocalizedMessage() == null ? "" : error.getLocalizedMessage());
        });
    }

    private class Results extends RecyclerView.Adapter<SuggestPurchaseSearchViewHolder> {
        @Override
        public SuggestPurchaseSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SuggestPurchaseSearchViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_suggest_purchase_search, parent, false));
        }

        @Override
        public void onBindViewHolder(SuggestPurchaseSearchViewHolder holder, int position) {
            RecordItem record = results.get(position);
            Integer count = counts.get(record.getId());
            holder.postTitle(record.getTitle());
            holder.postAuthor(record.getAuthor());
            holder.postPublisher(record.getPublisher());
            holder.loadThumbnail(record.getThumbnailUrl());
            holder.bindRecord(record.getFormat());
            holder.postRecordCount(count == null ? 0 : count);
            holder.postOtkStatus(Boolean.TRUE.equals(inLibrary.get(record.getIsbn())));
            boolean isSuggested = suggested.contains(record.getRecordInfo());
            holder.postSuggestedStatus(isSuggested ? AddSuggestPurchaseButton.Status.SUGGESTED : AddSuggestPurchaseButton.Status.SUGGEST);
            holder.setOnSuggestClickListener(v -> {
                if (isSuggested) return;
                manager.addSuggestion(new SuggestionRecord(record), AddSuggestPurchasePresenter.this);
            });
            holder.itemView.setOnClickListener(v -> view.showBookInfo(record));
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }
}
