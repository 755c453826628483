/*
 * Drives the screen where the user searches records to suggest for purchase, narrows results with
 * facet filters and sees how many suggestions they have. onCreateView builds one
 * AddSuggestPurchasePresenter with this fragment as its SuggestPurchaseContract, hands it to the
 * filter fragment, and starts the first search from the hosting activity's intent extras. The
 * presenter calls back through onDataUpdated, setReloading and showSuggestCount, and the fragment
 * then wires its adapters into the lists. The search bar is shown and hidden only through
 * postSearchBarState. onDataUpdated reads optionsMenu, which only onCreateOptionsMenu assigns, so
 * the menu must exist before the first data update.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.record.domain.model.RecordItem;
import app.databinding.search.model.filter.SearchFilterValue;
import core.domain.suggest.presenter.AddSuggestPurchasePresenter;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.libraryInformationBook.view.navigation.LibraryInformationBookIntent;
import velvitro.reader.main.view.BackPressHandler;
import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.layout.SpanLayoutManager;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SearchTextView;
import velvitro.reader.utils.widgets.recyclerview.FilterItemAnimator;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class AddSuggestPurchaseViewFragment extends MainContainerFragment
    implements BackPressHandler, SuggestPurchaseContract, SearchTextView.OnSearchListener {

  @BindView(R.id.container_search_not_found)
  View containerSearchNotFound;
  @BindView(R.id.facets_list)
  RecyclerView facetsList;
  @BindString(R.string.MENU_PURCHASE_SUGGESTIONS)
  String mTitle;
  @BindView(R.id.reloading_filter_view)
  NotTouchableLoadingView reloadingFilterView;
  @BindView(R.id.search_result_suggest_list)
  PaginationRecyclerView searchResultSuggestList;
  @BindView(R.id.search_suggest_record)
  SearchTextView searchTextView;
  @BindView(R.id.suggest_count_value)
  TextView suggestCountValue;
  /**
   * Built in onCreateView with 2 spans on tablets and 1 otherwise; attached to the results list on
   * the first onDataUpdated; setMainFrameHidden toggles its prefetching.
   */
  private SpanLayoutManager suggestLayoutManager;
  /**
   * Created once per view and passed to filterFragment, so the results list, the facets list and
   * the filter screen all share its state.
   */
  private AddSuggestPurchasePresenter suggestAdapter;
  private Menu optionsMenu;
  /**
   * Assigned in onCreateOptionsMenu, so animateSearchBar null-checks this and hideSearchItem in
   * case it runs before the menu is built.
   */
  private MenuItem searchItem;
  private MenuItem hideSearchItem;
  private AddSuggestPurchaseFilterViewFragment filterFragment;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The cast requires the superclass to return a ConstraintLayout root; binding must come next,
    // because searchTextView is used a few lines below.
    ConstraintLayout container_layout =
        (ConstraintLayout) super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, container_layout);

    applyTitleWithFlag(mTitle, true);
    setTitleColor(ContextCompat.getColor(getContext(), R.color.color_113));
    setHasOptionsMenu(true);
    activity.setCloseSuggestIcon();
    searchTextView.setSearchText(this);

    // Created before filterFragment and applySearchParameters, since both use it.
    suggestAdapter = new AddSuggestPurchasePresenter(this);

    filterFragment = AddSuggestPurchaseFilterViewFragment.newInstance();
    filterFragment.setPresenter(suggestAdapter);
    //Create layout manager
    suggestLayoutManager = new SpanLayoutManager(getContext(), AppUtils.isTablet() ? 2 : 1);
    // The post runs after layout, so the search view has a measured height for its slide-up
    // translation.
    postSearchBarState(true);

    applySearchParameters(activity.getIntent());

    return container_layout;
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_add_suggest_purchase_layout;
  }

  private void applySearchParameters(Intent intent) {
    // With no extras, an empty query is searched. A non-empty collections extra wins and ignores
    // keywords and filter; otherwise keywords and filter value are passed through, and either may
    // be null.
    if (intent.getExtras() != null) {
      String collections = intent.getStringExtra("extra_intent_search_parameters_collections");
      String keywords = intent.getStringExtra("extra_intent_search_parameters_search_word");
      SearchFilterValue searchFilterValue =
          intent.getParcelableExtra("extra_intent_search_parameters_search_filter_value");

      if (collections == null || collections.isEmpty()) {
        suggestAdapter.initSearchWithFilter(keywords, searchFilterValue);
      } else {
        suggestAdapter.initSearchInCollections(
            intent.getStringExtra("extra_intent_search_parameters_collections"));
      }
    } else {
      suggestAdapter.initSearch("");
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every branch still falls through to super, so the return value always comes from the
    // superclass.
    switch (item.getItemId()) {
      case R.id.action_add_suggest_purchase_filter:
        openFilter();
        break;
      case R.id.action_search:
        postSearchBarState(false);
        break;
      case R.id.action_hide_search:
        postSearchBarState(true);
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Sets the visible text and runs the search, which also queues hiding the bar.
   */
  void setSearchQuery(String query) {
    searchTextView.setSearchEditText(query);
    searchSuggest(query);
  }

  @Override
  public void onDataUpdated() {
    // The null check keeps setup to the first update, so the divider decorations are not stacked
    // again on every refresh.
    if (searchResultSuggestList.getAdapter() == null) {
      searchResultSuggestList.setLayoutManager(suggestLayoutManager);
      searchResultSuggestList.setAdapter(suggestAdapter.getResultsAdapter());
      searchResultSuggestList.setItemAnimator(new FilterItemAnimator());
      DividerItemDecoration itemDecoration =
          new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
      itemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.line_divider_suggest));
      searchResultSuggestList.addItemDecoration(itemDecoration);
      // Tablets use two columns, so vertical separators between columns are added as well.
      if(AppUtils.isTablet()) {
        DividerItemDecoration itemDecorationHorizontal =
            new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL);
        itemDecorationHorizontal.setDrawable(
            ContextCompat.getDrawable(activity, R.drawable.line_divider_suggest));
        searchResultSuggestList.addItemDecoration(itemDecorationHorizontal);
      }
    }

    // Unlike the results list, the facets list gets a new layout manager and adapter binding on
    // every update.
    com.google.android.flexbox.FlexboxLayoutManager staggeredGridLayoutManager = new com.google.android.flexbox.FlexboxLayoutManager(activity);
    staggeredGridLayoutManager.setFlexDirection(0);
    staggeredGridLayoutManager.setJustifyContent(0);

    facetsList.setLayoutManager(staggeredGridLayoutManager);
    facetsList.setAdapter(suggestAdapter.getFacetsAdapter());
    facetsList.setItemAnimator(new DefaultItemAnimator());
    facetsList.setNestedScrollingEnabled(false);

    // For example, 0 results shows the not-found container and the filter action below is
    // disabled; 5 results hides it and enables the action.
    containerSearchNotFound.setVisibility(
        suggestAdapter.getResultsAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);

    if (optionsMenu.findItem(R.id.action_add_suggest_purchase_filter) != null) {
      optionsMenu.findItem(R.id.action_add_suggest_purchase_filter)
          .setEnabled(suggestAdapter.getResultsAdapter().getItemCount() > 0);
    }
  }

  @Override
  public boolean handleBackPress() {
    // The attached filter screen gets the back press first; only when it returns false does the
    // default handling run.
    if (filterFragment != null && filterFragment.isAdded()) {
      boolean onBackPressedHandled = filterFragment.onBackPressedHandled();
      return !onBackPressedHandled ? super.handleBackPress() : onBackPressedHandled;
    } else {
      return super.handleBackPress();
    }
  }

  @Override
  public String getCurrentTitle() {
    return super.getCurrentTitle();
  }

  @Override
  public String getFilterTitle() {
    return getString(R.string.STRING_SEARCH_FILTERS_TITLE);
  }

  @Override
  protected void setMainFrameHidden(boolean hidden) {
    super.setMainFrameHidden(hidden);
    if (suggestLayoutManager != null) {
      suggestLayoutManager.setItemPrefetchEnabled(!hidden);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing first stops items piling up when the menu is rebuilt; the tint loop requires every
    // inflated item to have an icon.
    menu.clear();
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.add_suggest_purchase, menu);

    for (int i = 0; i < menu.size(); i++) {
      Drawable drawable = menu.getItem(i).getIcon();
      // mutate gives this menu its own drawable state, so the tint does not reach other users of
      // the same icon.
      drawable = drawable.mutate();
      drawable.setColorFilter(ContextCompat.getColor(activity, R.color.color_113),
          PorterDuff.Mode.SRC_IN);
    }

    optionsMenu = menu;
    hideSearchItem = menu.findItem(R.id.action_hide_search);
    searchItem = optionsMenu.findItem(R.id.action_search);
  }

  @Override
  public void setReloading(boolean reloading) {
    // Does nothing when detached or on tablets; the visibility change is posted to the view's
    // queue.
    if (!isAdded() || AppUtils.isTablet()) {
      return;
    }
    reloadingFilterView.post(() -> setReloadingVisible(reloading));
    filterFragment.setLoading(reloading);
  }

  @Override
  public void searchSuggest(String search) {
    suggestAdapter.search(search);
    postSearchBarState(true);
  }

  @OnClick(R.id.container_suggest_count)
  public void onViewClicked() {
    openHome();
  }

  @Override
  public void showSuggestCount(int count) {
    // Posted to the view's queue, like the other view updates the presenter triggers.
    suggestCountValue.post(() -> setSuggestCount(count));
  }

  @Override
  public void onBackRequested() {
    handleBackPress();
  }

  @Override
  public void showBookInfo(RecordItem recordItem) {
    // Started from the application context, so it does not depend on this fragment still being
    // attached.
    new LibraryInformationBookIntent(App.getAppContext(), recordItem, false).start();
  }

  private void setSuggestCount(int count) {
    suggestCountValue.setText(String.valueOf(count));
  }

  private void setReloadingVisible(boolean reloading) {
    reloadingFilterView.setVisibility(reloading ? View.VISIBLE : View.GONE);
  }

  /**
   * true hides the bar: the search item shows, the slide moves up by the view's height (e.g. 120
   * px gives translationY -120) and the view becomes GONE at the end. false makes it VISIBLE at
   * the start and slides it back to 0.
   */
  private void animateSearchBar(boolean condition) {
    if (hideSearchItem != null) hideSearchItem.setVisible(!condition);
    if (searchItem != null) searchItem.setVisible(condition);
    searchTextView.animate()
        .withStartAction(() -> prepareSearchView(condition))
        .withEndAction(() -> hideSearchViewIf(condition))
        .translationY(condition ? -searchTextView.getHeight() : 0F)
        .start();
  }

  private void prepareSearchView(boolean condition) {
    if (condition) {
      // Hiding clears the typed text before the slide starts.
      searchTextView.setSearchEditText("");
    } else {
      searchTextView.setVisibility(View.VISIBLE);
    }
  }

  private void hideSearchViewIf(boolean condition) {
    if (condition) {
      searchTextView.setVisibility(View.GONE);
    }
  }

  private void postSearchBarState(boolean hidden) {
    searchTextView.post(() -> animateSearchBar(hidden));
  }

  private void openFilter() {
    // On tablets the cast requires the host to be AddSuggestPurchaseActivity, which places the
    // filter itself; phones push it as a fragment tagged with its class name.
    if (AppUtils.isTablet()) {
      ((AddSuggestPurchaseActivity) activity).showFilterFragment(filterFragment);
    } else {
      showFragment(filterFragment, AddSuggestPurchaseFilterViewFragment.class.getName());
    }
  }

  void onSearchHidden() {
    //Nothing to do
  }

  // Voice search (the activity's recognizer result): the words said become the query
  public void onVoiceSearchResult(String query) {
    // Both posts queue in order: the bar first slides in, then setSearchQuery's search queues a
    // hide whose start action clears the text just set.
    postSearchBarState(false);
    setSearchQuery(query);
  }

  public void onVoiceSearchCancelled() {
    postSearchBarState(true);
  }

  /**
   * Same result as handleBackPress, so the filter screen still gets the first chance.
   */
  public boolean consumeBackPressed() {
    return handleBackPress();
  }
}
