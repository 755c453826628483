/*
 * Contract that the search presenter drives and SearchViewFragment implements. It reports search
 * start, failure and results, switches among the not-found view, the suggestion list and the
 * search-all row, and reads back the typed text and the last stored result.
 */
package velvitro.reader.search.view;

import app.databinding.search.model.filter.HistorySearch;
import app.databinding.search.model.filter.SearchFilter;
import app.databinding.search.model.filter.SearchFilterValue;

import velvitro.reader.search.view.searchResult.data.SearchResultData;

public interface SearchFragmentView {
    void navigateToResult(String value);

    void onSearchFailed();

    void onSearchStart();

    void clearSearchResult();

    void loadPager();

    void showResultsList();

    void showSearchAll();

    void reloadSearchView();

    void showSearchResult(
        final String lang,
        final String word,
        final SearchFilterValue normalOrder,
        final String filter,
        final HistorySearch historySearch,
        final SearchFilter page,
        final boolean hasNext,
        final boolean isOpenSlow);

    SearchResultData getSearchResult();

    /**
     * In SearchViewFragment, true shows the view with id include and false hides it.
     */
    void showNotFoundView(final boolean hideSuggestPurchaseButton);

    String getSearchText();

    void showErrorMessage(final String errorMessage);
}
