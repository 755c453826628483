package velvitro.reader.suggestPurchase.view;

import app.feature.search.filter.adapter.FilterableFacetAdapter;

public final class FilterFacetValueListener implements FilterableFacetAdapter.Listener {
  public final AddSuggestPurchaseFilterViewFragment filterFragment;

  public FilterFacetValueListener(AddSuggestPurchaseFilterViewFragment filterFragment) {
    this.filterFragment = filterFragment;
  }
}
