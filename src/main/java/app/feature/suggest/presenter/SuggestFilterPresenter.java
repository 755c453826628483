package app.feature.suggest.presenter;

import app.databinding.search.presenter.adapter.SearchFiltersAdapter;
import velvitro.reader.search.view.searchResult.SearchResultListener;

/** A search of the purchase-suggestion catalogue as its filter panel drives it: its facets and applying the chosen values. */
public interface SuggestFilterPresenter {

    void setView(SearchResultListener.FilterCallback view);

    SearchFiltersAdapter getFilterAdapter();

    void applyFilters();
}
