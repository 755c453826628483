package velvitro.reader.suggestPurchase.view;

import core.domain.search.view.adapter.FacetAdapter;

public final class FilterFacetListener implements FacetAdapter.Listener {
  public final AddSuggestPurchaseFilterViewFragment filterFragment;

  public FilterFacetListener(AddSuggestPurchaseFilterViewFragment filterFragment) {
    this.filterFragment = filterFragment;
  }
}
