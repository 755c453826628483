/*
 * An immutable search description whose only changing part is the ResultInfo holder, where the
 * total is filled in once results arrive. The constructor turns null strings into empty ones and
 * null filters into a new HistorySearch, so those getters never return null, while order and
 * subject are stored as given and may be null.
 */
package velvitro.reader.search.view.searchResult.data;

import app.databinding.search.model.filter.HistorySearch;
import app.databinding.search.model.filter.SearchFilter;
import app.databinding.search.model.filter.SearchFilterValue;

/** A search ready to be shown: text, sort, facet filters, catalog section, type; and, once loaded, how many results it has. */
public class SearchResultData {
    private final String query;
    private final String sort;
    private final SearchFilterValue order;
    private final String catalogId;
    private final HistorySearch filters;
    private final SearchFilter subject;
    private final String searchType;
    private final boolean catalog;
    private final boolean sortDisabled;
    /**
     * The reference is final, so every holder of this data sees the same total after
     * setTotalResults.
     */
    private final ResultInfo resultInfo = new ResultInfo();

    public SearchResultData(String query, String sort, SearchFilterValue order, String catalogId, HistorySearch filters,
                            SearchFilter subject, String searchType, boolean catalog, boolean sortDisabled) {
        this.query = query == null ? "" : query;
        this.sort = sort == null ? "" : sort;
        this.order = order;
        this.catalogId = catalogId == null ? "" : catalogId;
        // Callers can read the filters without a null check.
        this.filters = filters == null ? new HistorySearch() : filters;
        this.subject = subject;
        this.searchType = searchType == null ? "" : searchType;
        this.catalog = catalog;
        this.sortDisabled = sortDisabled;
    }

    public String getQuery() { return query; }
    public String getSort() { return sort; }
    public SearchFilterValue getOrder() { return order; }
    public String getCatalogId() { return catalogId; }
    public HistorySearch getFilters() { return filters; }
    public SearchFilter getSubject() { return subject; }
    public String getSearchType() { return searchType; }
    public boolean isCatalog() { return catalog; }
    public boolean isSortDisabled() { return sortDisabled; }
    public ResultInfo getResultInfo() { return resultInfo; }

    public static class ResultInfo {
        /**
         * Starts at 0 until setTotalResults is called and is stored without a range check.
         */
        private int totalResults;

        public int getTotalResults() { return totalResults; }

        public void setTotalResults(int totalResults) { this.totalResults = totalResults; }
    }
}
