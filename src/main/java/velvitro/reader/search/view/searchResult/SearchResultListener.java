package velvitro.reader.search.view.searchResult;

import androidx.recyclerview.widget.RecyclerView;

import app.core.record.domain.model.RecordItem;
import app.databinding.search.presenter.SearchResultsPresenter;
import velvitro.reader.search.view.searchResult.data.SearchResultData;

/** The search results screen as its list, filters and presenter see it. */
public interface SearchResultListener {

    SearchResultsPresenter getResultsPresenter();

    void showFilters();

    String getCurrentTitle();

    void onResultsCount(int numResults);

    void onSuggestPurchase(SearchResultData searchResult);

    void onRecordSelected(RecordItem recordItem);

    FilterCallback getFilterCallback();

    ResultsView getResultsView();

    /**
     * SearchResultFilterListFragment passes true from its clear button and false from its apply
     * button.
     */
    void onCloseFilters(boolean hasFilters);

    interface SortListener {
        void onSortSelected(String field, String direction);
    }

    interface ResultsView {
        /** First flag false: a load is running; second flag: the results list itself is shown or hidden too. */
        void setResultsVisible(boolean isLoaded, boolean showResults);

        void setRefreshing(boolean isRefreshing);
    }

    interface FilterCallback {
        /**
         * SearchResultFilterListFragment hides its loading view when this is true and shows it
         * when false.
         */
        void setLoading(boolean isLoading);

        void refresh();

        /**
         * Page 0 is the list of facets; SearchResultFilterListFragment goes back to it there.
         */
        void onPageChanged(int currentPage);

        void showFacets(String title, RecyclerView.Adapter adapter, int type);
    }
}
