package app.feature.suggest.presenter;

import core.domain.search.view.adapter.FacetAdapter;
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseFilterViewFragment;
import velvitro.reader.suggestPurchase.view.FilterFacetListener;

/** The filters of a purchase-suggestion search: the facets the filter screen shows and the values picked. */
public abstract class SuggestFilterPresenter {

    /**
     * One adapter for the presenter's whole life; setView only swaps its click listener.
     */
    protected final FacetAdapter filterAdapter = new FacetAdapter();
    protected AddSuggestPurchaseFilterViewFragment filterView;

    public FacetAdapter getFilterAdapter() {
        return filterAdapter;
    }

    public void setView(AddSuggestPurchaseFilterViewFragment view) {
        filterView = view;
        // Each call replaces the listener, so clicks reach the view set last.
        filterAdapter.setOnItemClickListener(new FilterFacetListener(view));
    }

    /** Searches again with the values picked. */
    public abstract void applyFilters();
}
