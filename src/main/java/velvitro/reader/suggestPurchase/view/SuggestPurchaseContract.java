/*
 * Lists what the presenter may call on the suggest-purchase screen: loading state, titles, back
 * requests, record details, errors, counts and data refresh.
 */
package velvitro.reader.suggestPurchase.view;

import app.core.record.domain.model.RecordItem;
import core.domain.search.view.adapter.FacetValueAdapter;

public interface SuggestPurchaseContract {

  void setReloading(boolean reloading);

  String getCurrentTitle();

  String getFilterTitle();

  void onBackRequested();

  void showBookInfo(RecordItem recordItem);

  void showErrorMessage(String message);

  void showSuggestCount(int count);

  /**
   * A separate callback for showing a facet's values, kept apart from the main screen contract.
   */
  interface SearchListener {

    void showFacetsList(String query, FacetValueAdapter facets);
  }

  void onDataUpdated();
}
