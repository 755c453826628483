/*
 * Reacts to a facet value tap by refreshing the filter fragment; the tapped value itself is not
 * passed on.
 */
package velvitro.reader.suggestPurchase.view;

import app.databinding.search.model.filter.SearchFilterValue;
import core.domain.search.view.adapter.FacetValueAdapter;

public final class FilterFacetValueListener implements FacetValueAdapter.Listener {
  public final AddSuggestPurchaseFilterViewFragment filterFragment;

  public FilterFacetValueListener(AddSuggestPurchaseFilterViewFragment filterFragment) {
    this.filterFragment = filterFragment;
  }

  @Override
  public void onFacetValueClick(SearchFilterValue value) {
    filterFragment.refresh();
  }
}
