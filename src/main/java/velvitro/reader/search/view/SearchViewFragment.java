/*
 * Search screen that ties the toolbar search box, the search-type picker and a results pager to a
 * SearchPresenter created in onCreateView. Typed text reaches the presenter for suggestions once
 * it has four characters. The presenter calls back through SearchFragmentView to show the
 * suggestion list, the not-found view or the search-all row, and the first two share one
 * FrameLayout that is cleared before each is added. A finished search is stored as
 * SearchResultData with the selected search type, and openSearchHome follows a second later. Back
 * presses close the secondary frame first, then the container's contents.
 */
package velvitro.reader.search.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import app.databinding.search.model.filter.HistorySearch;
import app.databinding.search.model.filter.SearchFilter;
import app.databinding.search.model.filter.SearchFilterValue;
import app.databinding.search.presenter.SearchPresenter;
import app.databinding.search.presenter.adapter.SearchPagerAdapter;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.main.view.MainView;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.search.view.searchResult.data.SearchResultData;
import velvitro.reader.search.view.widgets.SearchFilterTypeView;
import velvitro.reader.search.view.widgets.ToolbarSearchView;
import velvitro.reader.suggestPurchase.view.dialog.SuggestPurchaseDialog;
import velvitro.reader.utils.AppUtils;

public class SearchViewFragment extends MainContainerFragment implements
    SearchFragmentView, MainView.MainViewCallback, ToolbarSearchView.ToolbarSearchListener {

  @BindString(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON)
  String mFilterTitle;
  @BindView(R.id.search_view_container)
  FrameLayout mContainerLayout;
  @BindView(R.id.loadingViewPager)
  ProgressBar loadingViewPager;
  @BindView(R.id.loading_view)
  View mLoadingView;
  @BindString(R.string.SEARCH)
  String mTitle;

  @BindView(R.id.motion_search)
  MotionLayout motionView;
  @BindView(R.id.backgroundSearch)
  View backgroundSearch;
  @BindView(R.id.viewPagerSearch)
  ViewPager viewPagerSearch;
  @BindView(R.id.toolBarSearch)
  ToolbarSearchView toolbarSearchView;
  @BindView(R.id.search_all)
  ConstraintLayout searchAll;
  @BindView(R.id.searchFilterTypeView)
  SearchFilterTypeView searchFilterTypeView;
  @BindView(R.id.viewSeparateMonth)
  View viewSeparate;

  /**
   * Set in onPause and cleared again in onResume.
   */
  private boolean resumed = false;
  /**
   * Search type chosen in the type menu, empty until one is picked. It is passed to
   * presenter.search and stored in each SearchResultData.
   */
  private String currentFilter = "";
  /**
   * Inflated once in onCreateView and added back to the container on every not-found result.
   */
  private View notFoundView;
  /**
   * Replaced by a new ListView each time showResultsList runs; handleBackPress compares the
   * container's first child against it.
   */
  private ListView listView;
  private SearchPresenter presenter;
  private SearchResultData searchResult;
  /**
   * showResultsList reads this without a null check, so it relies on onSearchTextChanged having
   * run first.
   */
  private String searchText;

  SearchPagerAdapter pagerAdapter;

  private void inflateNotFoundView(final LayoutInflater inflater, final ViewGroup container) {
    // Inflated with attachToRoot false, so it has no parent until showNotFoundView adds it. Both
    // suggest buttons share onClick, which tells them apart by id.
    notFoundView =
        inflater.inflate(R.layout.layout_search_not_found_with_add_suggest_view, container, false);
    notFoundView.findViewById(R.id.add_suggest_button_ok).setOnClickListener(this::onClick);
    notFoundView.findViewById(R.id.add_suggest_button_no).setOnClickListener(this::onClick);
  }

  public static SearchViewFragment newInstance() {
    return new SearchViewFragment();
  }

  private void showLoading() {
    // Passing false shows the loading view, because setLoadingVisible's argument has the inverted
    // meaning.
    setLoadingVisible(false);
  }

  private void onListItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    presenter.onSuggestionSelected(position);
    searchAll.setVisibility(View.VISIBLE);
    viewSeparate.setVisibility(View.VISIBLE);
  }

  // true hides the loading view, false shows it
  private void setLoadingVisible(boolean visible) {
    // 0 and 4 are View.VISIBLE and View.INVISIBLE; INVISIBLE still reserves the view's space.
    mLoadingView.setVisibility(visible ? 4 : 0);
  }

  private void showBackground() {
    backgroundSearch.setVisibility(View.VISIBLE);
  }

  private void hideBackground() {
    backgroundSearch.setVisibility(View.GONE);
  }

  private void onSearchTypeSelected(String filterType, String itemText, Drawable icon, String colorCode) {
    toolbarSearchView.setSearchTypeIcon(icon, colorCode);
    currentFilter = filterType;
    presenter.setSearchType(filterType, itemText);
  }

  @Override
  public void showNotFoundView(final boolean hideSuggestPurchaseButton) {
    setLoadingVisible(true);
    // Clearing first matters because notFoundView is reused, and adding a view that still has a
    // parent throws.
    mContainerLayout.removeAllViews();
    mContainerLayout.setVisibility(View.VISIBLE);
    notFoundView.findViewById(R.id.include)
        .setVisibility(!hideSuggestPurchaseButton ? View.GONE : View.VISIBLE);
    mContainerLayout.addView(notFoundView);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    // The title and content reload only when the fragment becomes visible with no secondary frame.
    // loadContent gets true only when there is no pager adapter or it has no pages.
    if (!hidden && !isSecondaryShown()) {
      applyTitleWithFlag(mTitle, false);
      if (mContainerLayout.getChildAt(0) != null) {
        showSearchAll();
      }
      if (AppUtils.isNetworkConnected(App.getAppContext())) {
        hideErrorView();
        setPresenterVisible(pagerAdapter == null || pagerAdapter.getCount() == 0);
      } else {
        stopRefreshing();
      }
    }
    // These run on both hide and show, so the toolbar text and the presenter's query are cleared
    // on every visibility change.
    toolbarSearchView.resetSearch();
    presenter.clearSearch();
  }

  @Override
  public String getSearchText() {
    // Can run before binding or after unbind, and then returns an empty string.
    return toolbarSearchView != null ? toolbarSearchView.getSearchText() : "";
  }

  @Override
  public SearchResultData getSearchResult() {
    return searchResult;
  }

  @Override
  public void onItemSelected(String text) {
    toolbarSearchView.setSearchText(text);
  }

  @Override
  public void onPause() {
    super.onPause();
    resumed = true;
    presenter.resume();
  }

  @Override
  public void loadPager() {
    // getChildFragmentManager throws when the fragment is not attached, so the pager is built only
    // while the fragment is added.
    if (!isAdded()) {
      return;
    }
    pagerAdapter = presenter.createPagerAdapter(getChildFragmentManager());
    viewPagerSearch.setAdapter(pagerAdapter);
    loadingViewPager.setVisibility(View.GONE);
  }

  @Override
  public void clearSearchResult() {
    searchResult = null;
  }

  @Override
  public void onSearchStart() {
    runOnUi(this::showLoading);
  }

  @Override
  public void onResume() {
    super.onResume();

    if (resumed) {
      resumed = false;
    }
  }

  public void setPresenterVisible(final boolean visible) {
    presenter.loadContent(visible);
  }

  public void pausePresenter() {
    // presenter stays null until onCreateView has run.
    if (presenter != null) {
      presenter.stop();
    }
  }

  @Override
  public void navigateToResult(String recordId) {
    // The hosting activity must implement MainView, because it is cast to open the record.
    AppUtils.hideKeyboard();
    ((MainView) activity).openRecord(recordId, NavigationOrigin.RESULT_NAV);
  }

  @Override
  public boolean handleBackPress() {
    // The order matters. An open secondary frame takes the press first, and the activity closes it
    // when super does not handle it. Next, a shown not-found view or suggestion list is removed.
    // Otherwise false lets the caller handle back.
    if (isSecondaryShown()) {
      if (!super.handleBackPress()) {
        activity.showSecondaryFrame(false);
      }
      return true;
    }
    if (mContainerLayout.getChildAt(0) == notFoundView || mContainerLayout.getChildAt(
        0) == listView) {
      hideSearchContainer();
      return true;
    }
    return false;
  }

  @Override
  public void showErrorMessage(String message) {
    super.showErrorMessage(message);
    setLoadingVisible(true);
  }

  @Override
  public void showSearchResult(String lang,
      String word,
      SearchFilterValue order,
      String filter,
      HistorySearch historySearch,
      SearchFilter page,
      boolean hasNext,
      boolean isOpenslow) {
    setLoadingVisible(true);
    // The selected search type is stored together with the presenter's values.
    searchResult =
        new SearchResultData(lang, word, order, filter, historySearch, page, currentFilter, hasNext,
            isOpenslow);
    // openSearchHome runs one second later, on the thread that created the Handler, which must
    // have a Looper.
    new Handler().postDelayed(this::openSearchHome, 1000);
  }

  @Override
  public void onSearchTypeMenuToggled(boolean showBackground) {
    // true hides the keyboard, plays the menu transition forward and shows the background. false
    // plays it back and clears focus from the type picker. The background change is posted so it
    // runs after the transition call.
    if (showBackground) {
      AppUtils.hideKeyboard();
      motionView.transitionToEnd();
      backgroundSearch.post(this::showBackground);
    } else {
      motionView.transitionToStart();
      searchFilterTypeView.clearFocus();
      backgroundSearch.post(this::hideBackground);
    }
  }

  @Override
  public void onSearchFailed() {
    super.stopRefreshing();
    setLoadingVisible(true);
  }

  @Override
  public void onSearchTextChanged(CharSequence charSequence) {
    this.searchText = charSequence.toString();
    // Four or more characters load suggestions, empty text hides the container, and 1 to 3
    // characters only update searchText. Example: "abc" changes nothing on screen, while "abcd"
    // asks the presenter.
    if (charSequence.length() >= 4) {
      presenter.loadSuggestions(charSequence.toString());
    } else if (charSequence.length() == 0) {
      hideSearchContainer();
    }
  }

  @Override
  public void showSearchAll() {
    setLoadingVisible(true);
    searchAll.setVisibility(View.VISIBLE);
    viewSeparate.setVisibility(View.VISIBLE);
  }

  @OnClick({R.id.search_all, R.id.backgroundSearch})
  public void onClick(View view) {
    // The not-found buttons reach this method through inflateNotFoundView, and search_all and
    // backgroundSearch through the generated binding.
    switch (view.getId()) {
      case R.id.add_suggest_button_no:
        // Declining the purchase suggestion resets the query in both the toolbar and the
        // presenter, then shows the search-all row.
        toolbarSearchView.resetSearch();
        presenter.clearSearch();
        showSearchAll();
        break;
      case R.id.add_suggest_button_ok:
        new SuggestPurchaseDialog(activity, presenter.getSearchQuery()).show();
        break;
      case R.id.backgroundSearch:
        toolbarSearchView.closeSearchTypeMenu();
        break;
      case R.id.search_all:
        presenter.searchAll();
        break;
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  @Override
  public void onSearch(String mCurrentFilter) {
    presenter.search(mCurrentFilter, currentFilter);
  }

  @Override
  public void reloadSearchView() {
    showSearchAll();
    loadPager();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Views are bound before the presenter and the listeners are created, because both use the
    // bound fields.
    View root = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, root);
    inflateNotFoundView(inflater, container);
    presenter = new SearchPresenter(this);
    toolbarSearchView.setToolBarSearch(this);
    searchFilterTypeView.setFloatingSearchType(
        (filterType, itemText, icon, colorCode) -> onSearchTypeSelected(filterType, itemText, icon, colorCode));
    return root;
  }

  @Override
  public void onSearchAll() {
    presenter.searchAll();
  }

  @Override
  public void hideSearchContainer() {
    mContainerLayout.removeAllViews();
    mContainerLayout.setVisibility(View.GONE);
  }

  @Override
  public void showResultsList() {
    // Empty text clears the container instead of showing suggestions.
    if (searchText.isEmpty()) {
      hideSearchContainer();
    } else {
      mContainerLayout.removeAllViews();
      mContainerLayout.setVisibility(View.VISIBLE);
      listView = new ListView(activity);
      listView.setAdapter(presenter.getSuggestionsAdapter());
      ColorDrawable c = new ColorDrawable(getResources().getColor(R.color.color_13));
      listView.setDivider(c);
      listView.setDividerHeight(1);
      listView.setOnItemClickListener(
          (parent, view, position, id) -> onListItemSelected(parent, view, position, id));
      mContainerLayout.addView(listView);
      listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          // Grows the list to its measured height times the item count. Example: 120 px with 5
          // items gives 600 px. The listener removes itself after resizing; with 1 item or a
          // height of 0 the condition is false and it stays registered.
          if (listView.getMeasuredHeight() != listView.getMeasuredHeight() * listView.getCount()) {
            listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            listView.getLayoutParams()
                .height = listView.getMeasuredHeight() * listView.getCount();
            listView.requestLayout();
          }
        }
      });
    }
  }

  @Override
  protected void setMainFrameHidden(boolean hidden) {
    // Main-frame hiding goes through onHiddenChanged so that the same reload and reset steps run.
    super.setMainFrameHidden(hidden);
    onHiddenChanged(hidden);
  }

  @Override
  public void onDismissed() {
    /*
    This function must be implemented because of the interface
     */
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_search;
  }
}
