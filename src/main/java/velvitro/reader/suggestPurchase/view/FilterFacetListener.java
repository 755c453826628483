/*
 * Forwards a facet tap from FacetAdapter to the filter fragment, which then lists that facet's
 * values under the given title.
 */
package velvitro.reader.suggestPurchase.view;

import core.domain.search.view.adapter.FacetAdapter;
import core.domain.search.view.adapter.FacetValueAdapter;

public final class FilterFacetListener implements FacetAdapter.Listener {
  public final AddSuggestPurchaseFilterViewFragment filterFragment;

  public FilterFacetListener(AddSuggestPurchaseFilterViewFragment filterFragment) {
    this.filterFragment = filterFragment;
  }

  @Override
  public void onFacetClick(String title, FacetValueAdapter values) {
    filterFragment.showFacetsList(title, values);
  }
}
