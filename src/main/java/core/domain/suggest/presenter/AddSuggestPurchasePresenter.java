/*
 * Runs searches through SuggestionManager, which reports back through this presenter's
 * SuggestionListener methods. Each search sends the query and a facets string built from the
 * inherited filterAdapter's picks, plus a collection term when one is set. Results refill the
 * results list and the facet rows and rebuild the picked-values list. Suggestion counts, library
 * availability and new suggestions arrive per record later and only update the results adapter's
 * maps and sets. The user's own suggestion count is reloaded after each search and after each new
 * suggestion.
 */
package core.domain.suggest.presenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.book.format.BookFormat;
import app.book.suggestion.SuggestionListener;
import app.core.record.domain.model.RecordItem;
import app.databinding.search.model.filter.SearchFilterValue;
import app.feature.suggest.presenter.SuggestFilterPresenter;
import core.domain.search.view.adapter.FacetValueAdapter;
import es.velvitro.edutecarm.R;
import velvitro.reader.record.model.network.response.RecordResponse;
import velvitro.reader.search.model.network.response.SearchResponse;
import velvitro.reader.suggestPurchase.model.network.SuggestionManager;
import velvitro.reader.suggestPurchase.model.network.entity.SuggestionRecord;
import velvitro.reader.suggestPurchase.presenter.adapter.model.SuggestPurchaseSearchViewHolder;
import velvitro.reader.suggestPurchase.view.SuggestPurchaseContract;
import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;

/** Searches the titles the library could buy, with their facets, and suggests one for purchase. */
public class AddSuggestPurchasePresenter extends SuggestFilterPresenter implements SuggestionListener {

    /**
     * Every search asks for the first page only, starting at 0 with this size.
     */
    private static final int PAGE_SIZE = 20;
    private static final Gson GSON = new Gson();

    private final SuggestPurchaseContract view;
    private final SuggestionManager manager = new SuggestionManager();
    private final ResultsAdapter results = new ResultsAdapter();
    /**
     * Field initialisers run after the superclass constructor, so filterAdapter must be set by
     * then. Until the first results arrive this list is empty, but it already shares the selected
     * set.
     */
    private FacetValueAdapter pickedFacets = new FacetValueAdapter(new ArrayList<>(), filterAdapter.getSelected());
    /**
     * Kept so that applyFilters and a tap on a picked value rerun the same text.
     */
    private String query = "";
    /**
     * Once set, it is added to the facets string of every later search; nothing here clears it.
     */
    private String collection = "";

    public AddSuggestPurchasePresenter(SuggestPurchaseContract view) {
        this.view = view;
    }

    public RecyclerView.Adapter<?> getResultsAdapter() {
        return results;
    }

    /** The values picked, shown over the results; a tap drops one. */
    public FacetValueAdapter getFacetsAdapter() {
        return pickedFacets;
    }

    public void initSearch(String text) {
        search(text);
    }

    public void initSearchWithFilter(String keywords, SearchFilterValue value) {
        // A given value is added to the picks before the search; null keywords search for an empty
        // text.
        if (value != null) filterAdapter.select(value);
        search(keywords == null ? "" : keywords);
    }

    public void initSearchInCollections(String collections) {
        collection = collections;
        search("");
    }

    public void search(String text) {
        query = text == null ? "" : text;
        // The reloading state is set here and cleared in onSearchResultsLoaded or in onError.
        view.setReloading(true);
        manager.loadSuggestions(0, PAGE_SIZE, facets(), query, false, this);
        manager.loadUserSuggestions(suggestions -> view.showSuggestCount(suggestions.size()));
    }

    @Override
    public void applyFilters() {
        search(query);
        view.onBackRequested();
    }

    private String facets() {
        String picked = filterAdapter.getSelectedFacets();
        if (collection.isEmpty()) return picked;
        // Example: picks "a;b" with collection X give "a;b;collection:X"; no picks give
        // "collection:X"; with no collection the picks are returned alone.
        return picked.isEmpty() ? "collection:" + collection : picked + ";collection:" + collection;
    }

    @Override
    public void onSearchResultsLoaded(SearchResponse response) {
        results.setRecords(response.getRecords());
        filterAdapter.setFacets(response.getFacets());
        // The picked list is rebuilt after setFacets from a copy of the current picks, while its
        // ticks use the live set; unticking one reruns the search. getFacetsAdapter returns this
        // new instance from now on, so a view that holds the old one keeps showing the previous
        // picks.
        pickedFacets = new FacetValueAdapter(new ArrayList<>(filterAdapter.getSelected()), filterAdapter.getSelected());
        pickedFacets.setOnFacetClickListener(value -> search(query));
        view.onDataUpdated();
        view.setReloading(false);
    }

    @Override
    public void onSuggestionCountLoaded(String recordId, String count) {
        results.setSuggestionCount(recordId, count);
    }

    @Override
    public void onLibraryAvailabilityLoaded(String isbn, Boolean inLibrary) {
        // A null availability counts as not in the library.
        results.setInLibrary(isbn, Boolean.TRUE.equals(inLibrary));
    }

    @Override
    public void onSuggestionUpdated(SuggestionRecord suggestion) {
        // The record info is the key that onBindViewHolder checks for the suggested state.
        results.setSuggested(suggestion.getRecordInfo());
        manager.loadUserSuggestions(suggestions -> view.showSuggestCount(suggestions.size()));
    }

    @Override
    public void onError(Throwable error) {
        view.setReloading(false);
        view.showErrorMessage(error.getMessage());
    }

    /**
     * Copies a RecordResponse into a RecordItem by writing it as JSON and reading it back, so only
     * fields with matching JSON names carry over.
     */
    private static RecordItem toRecordItem(RecordResponse record) {
        return GSON.fromJson(GSON.toJson(record), RecordItem.class);
    }

    private class ResultsAdapter extends RecyclerView.Adapter<SuggestPurchaseSearchViewHolder> {
        private final List<RecordResponse> records = new ArrayList<>();
        /**
         * Suggestion counts by record id; inLibrary holds ISBNs and suggested holds record info
         * values.
         */
        private final Map<String, Integer> counts = new HashMap<>();
        private final Set<String> inLibrary = new HashSet<>();
        private final Set<String> suggested = new HashSet<>();

        void setRecords(List<RecordResponse> list) {
            records.clear();
            records.addAll(list);
            // inLibrary is not cleared here, so ISBNs marked in earlier results stay marked unless
            // setInLibrary removes them.
            for (RecordResponse record : list) if (record.isInCatalog()) inLibrary.add(record.getIsbn());
            notifyDataSetChanged();
        }

        void setSuggestionCount(String recordId, String count) {
            try {
                // The text is parsed as a double and truncated, so "3.0" gives 3; text that does
                // not parse removes the entry, and the row then shows 0.
                counts.put(recordId, (int) Double.parseDouble(count));
            } catch (NumberFormatException e) {
                counts.remove(recordId);
            }
            notifyDataSetChanged();
        }

        void setInLibrary(String isbn, boolean present) {
            if (present) inLibrary.add(isbn); else inLibrary.remove(isbn);
            notifyDataSetChanged();
        }

        void setSuggested(String recordInfo) {
            suggested.add(recordInfo);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public SuggestPurchaseSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SuggestPurchaseSearchViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_suggest_purchase_search, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SuggestPurchaseSearchViewHolder holder, int position) {
            RecordResponse record = records.get(position);
            RecordItem item = toRecordItem(record);
            holder.postTitle(record.getTitle());
            holder.postAuthor(record.getAuthor());
            holder.postPublisher(record.getPublisher());
            holder.loadThumbnail(record.getCoverUrl());
            holder.bindRecord(new BookFormat(record.getFormat()));
            Integer count = counts.get(record.getRecordId());
            holder.postRecordCount(count == null ? 0 : count);
            boolean present = inLibrary.contains(record.getIsbn());
            holder.postOtkStatus(present);
            // A title already in the library has no suggest button; otherwise the button shows
            // whether this session has suggested it.
            if (present) {
                holder.postHideLoanButton();
            } else {
                holder.postSuggestedStatus(suggested.contains(item.getRecordInfo())
                        ? AddSuggestPurchaseButton.Status.SUGGESTED : AddSuggestPurchaseButton.Status.SUGGEST);
            }
            holder.setOnSuggestClickListener(v -> {
                // Only the SUGGEST state sends a suggestion. The button is disabled first to block
                // a second tap while the request runs, and onSuggestionUpdated later marks the
                // title as suggested. Any other state opens the title's information.
                if (holder.getLoanStatus() == AddSuggestPurchaseButton.Status.SUGGEST) {
                    v.setEnabled(false);
                    manager.addSuggestion(new SuggestionRecord(item), AddSuggestPurchasePresenter.this);
                } else {
                    view.showBookInfo(item);
                }
            });
            holder.itemView.setOnClickListener(v -> view.showBookInfo(item));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
