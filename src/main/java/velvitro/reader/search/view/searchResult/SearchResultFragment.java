/*
 * Hosts the search results screen. Its factories store a word, subject, catalog or saved-list
 * search in the arguments. A result comes from the parent, from a converted list item, or from a
 * SearchPresenter run, and setSearchResult wraps it in a SearchResultsPresenter. Child fragments
 * reach this class through SearchResultListener: the list child reads the presenter and title, and
 * the filter child is shown, closed and cleared through it. onAttach may set searchResult before
 * onCreateView decides whether to add the list child and onViewCreated decides whether a search
 * must be loaded.
 */
package velvitro.reader.search.view.searchResult;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.databinding.catalog.model.data.CatalogItem;
import app.core.record.domain.model.RecordItem;
import app.databinding.search.model.filter.HistorySearch;
import app.databinding.search.model.filter.SearchFilter;
import app.databinding.search.model.filter.SearchFilterValue;
import app.databinding.search.presenter.SearchPresenter;
import app.databinding.search.presenter.SearchResultsPresenter;
import app.base.ui.MainPaneFragment;
import core.ui.features.search.model.RecordUi;
import app.presentation.ui.lists.model.SearchItemUi;
import core.ui.features.search.model.SubjectUi;
import core.ui.features.search.model.TagUi;

import es.velvitro.edutecarm.R;

import java.util.List;
import java.util.Locale;

import velvitro.reader.main.view.BackPressHandler;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.search.view.SearchFragmentView;
import velvitro.reader.search.view.searchResult.data.SearchResultData;
import velvitro.reader.suggestPurchase.view.dialog.SuggestPurchaseDialog;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.widgets.LoadingWidget;
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment;

public class SearchResultFragment extends MainContainerFragment implements BackPressHandler, SearchResultListener, SearchFragmentView {

	/**
	 * Set in onAttach when the parent is a MainContainerFragment; navigateToResult and
	 * onRecordSelected prefer it over listsFragment.
	 */
	private MainContainerFragment recordsFragment;
	/**
	 * Set in onAttach only when the parent is a UserListsFragment, so at most one of the two
	 * parent references is non-null.
	 */
	private MainPaneFragment listsFragment;
	private SearchResultListFragment listFragment;
	private SearchResultFilterListFragment filterFragment;
	private MainActivity mainActivity;
	/**
	 * Null until setSearchResult gets non-null data, or again after clearSearchResult; when null
	 * at onViewCreated, a fresh search is loaded.
	 */
	private SearchResultData searchResult;
	/**
	 * Assigned only by reloadSearchView for subject searches, then copied into each
	 * SearchResultData built by showSearchResult; null for other searches.
	 */
	private String searchType;
	/**
	 * Created only in onViewCreated when no result exists yet, and dereferenced by
	 * showNotFoundView and reloadSearchView.
	 */
	private SearchPresenter searchPresenter;
	/**
	 * Count-based title from onResultsCount; when non-empty it takes priority in getCurrentTitle.
	 */
	private String resultsTitle;
	/**
	 * Replaced each time setSearchResult gets non-null data; children read it through
	 * getResultsPresenter.
	 */
	private SearchResultsPresenter resultsPresenter;

	@BindView(R.id.loading_view) View loadingView;
	@BindString(R.string.STRING_SEARCH_RESULT_TITLE) String mTitleResult;
	@BindString(R.string.STRING_SEARCH_RESULTS_TITLE) String mTitleResults;

	public static SearchResultFragment newInstanceByWord() {
		AnalyticsTracker.getInstance().logEvent("search_intent_by_word");
		Bundle args = new Bundle();
		SearchResultFragment fragment = new SearchResultFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * reloadSearchView checks the subject key first, so it wins over any catalog keys.
	 */
	public static SearchResultFragment newInstanceBySubject(String subject, String type) {
		AnalyticsTracker.getInstance().logEvent("search_intent_by_subject");
		Bundle args = new Bundle();
		args.putString("search_value_subject", subject);
		args.putString("search_value_type", type);
		SearchResultFragment fragment = new SearchResultFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * catalog.getId() must be non-null; its string is the key that selects a catalog search, and
	 * the title doubles as the preset title in getCurrentTitle.
	 */
	public static SearchResultFragment newInstanceByCatalog(CatalogItem catalog) {
		AnalyticsTracker.getInstance().logEvent("search_intent_by_catalog");
		Bundle args = new Bundle();
		args.putString("search_value_title", catalog.getTitle());
		args.putString("search_value_catalog_id", catalog.getId().toString());
		SearchResultFragment fragment = new SearchResultFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The item stays a parcelable until onAttach converts it to a HistorySearch, which happens
	 * only under a UserListsFragment parent.
	 */
	public static SearchResultFragment newInstanceByList(SearchItemUi item) {
		AnalyticsTracker.getInstance().logEvent("search_intent_by_word");
		Bundle args = new Bundle();
		args.putParcelable("search_value_listas", item);
		SearchResultFragment fragment = new SearchResultFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_search_result;
	}

	/**
	 * Only drops the data; resultsPresenter is left as it is.
	 */
	@Override
	public void clearSearchResult() {
		searchResult = null;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView =	super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);
		// A new filter fragment is created on every view creation. The list child is added here
		// only if onAttach already supplied a result; otherwise showSearchResult adds it later.
		this.filterFragment =  SearchResultFilterListFragment.newInstance(this);
		addResultsFragment();
		return rootView;
	}

	/**
	 * With (false, false) the child shows its loading view and leaves the list's visibility
	 * unchanged.
	 */
	private void hideResults() {
		if (listFragment != null) {
			listFragment.setResultsVisible(false, false);
		}
	}

	/**
	 * With (true, true) the child hides its loading view and shows the results list.
	 */
	private void showResults() {
		if (listFragment != null) {
			listFragment.setResultsVisible(true, true);
		}
	}

	/**
	 * Filters are cleared whether or not the box is ticked; a tick only stops future
	 * confirmations, which onCloseFilters checks through isFilterMessageVisible.
	 */
	private void onDeleteFiltersConfirmed(CheckBox checkBox, DialogInterface dialog, int which) {
		if(checkBox.isChecked()) {
			PreferenceStore.getInstance().hideFilterMessage();
		}
		updateFilters();
	}

	private void refreshResultsList() {
		if(listFragment != null) {
			listFragment.setResultsVisible(true, true);
		}
	}

	/**
	 * One SearchResultListFragment instance is reused and tagged by class name, so calls from
	 * onCreateView and showSearchResult reshow the same child.
	 */
	private void addResultsFragment() {
		if (this.searchResult != null) {
			if (this.listFragment == null) {
				this.listFragment = SearchResultListFragment.newInstance();
			}
			showFragmentNoAnimation(this.listFragment, SearchResultListFragment.class.getName());
		}
	}

	/**
	 * Keeps order: each SubjectUi becomes a SearchFilter with its id, name and converted tags. An
	 * empty list gives an empty array.
	 */
	private SearchFilter[] toSubjects(List<SubjectUi> subjects) {
        SearchFilter[] subjectsPresenterList = new SearchFilter[subjects.size()];
        for (int i = 0;i < subjects.size();i++) {
            subjectsPresenterList[i] = new SearchFilter(subjects.get(i).getId(),
					subjects.get(i).getName(), toTags(subjects.get(i).getTags()));
        }
        return subjectsPresenterList;
    }

	/**
	 * Copies each tag's name and count in order.
	 */
	private SearchFilterValue[] toTags(List<TagUi> tags) {
        SearchFilterValue[] tagsPresenterList = new SearchFilterValue[tags.size()];
        for (int i = 0;i < tags.size();i++) {
            tagsPresenterList[i] = new SearchFilterValue(tags.get(i).getName(), tags.get(i).getCount());
        }
        return tagsPresenterList;
    }

    /**
     * Subjects fall back to an empty array when absent, while records and ids are set only when
     * present and otherwise left unset.
     */
    private HistorySearch toSearchParams(SearchItemUi searchItem) {
        HistorySearch itemPresenters = new HistorySearch();
        itemPresenters.setQuery(searchItem.getQuery());

        if (searchItem.getSubjects() != null) {
            itemPresenters.setSubjects(toSubjects(searchItem.getSubjects()));
        } else {
            itemPresenters.setSubjects(new SearchFilter[0]);
        }
        if (searchItem.getRecords() != null) {
            itemPresenters.setRecords(toFilters(searchItem.getRecords()));
        }
        if (searchItem.getIds() != null) {
            itemPresenters.setIds(toIntArray(searchItem.getIds()));
        }
        return itemPresenters;
    }

	/**
	 * Wraps each RecordUi in a RecordItem, keeping order.
	 */
	private RecordItem[] toFilters(List<RecordUi> filters) {
        RecordItem[] recordItems = new RecordItem[filters.size()];
        for (int i = 0;i < filters.size();i++) {
            recordItems[i] = new RecordItem(filters.get(i));
        }
        return recordItems;
    }

    /**
     * Unboxes each element; a null element throws NullPointerException.
     */
    private int[] toIntArray(List<Integer> list) {
        int[] ret = new int[list.size()];
        for (int i = 0; i < ret.length; i++)
            ret[i] = list.get(i);
        return ret;
    }

	/**
	 * Null is ignored, so a null from the parent in onAttach keeps any existing result. Each
	 * non-null value gets a fresh presenter bound to this view.
	 */
	private void setSearchResult(SearchResultData searchResult) {
		if (searchResult != null) {
			this.searchResult = searchResult;
			resultsPresenter = new SearchResultsPresenter(this, searchResult);
		}
	}

	/**
	 * Hides results on the UI thread, clears the presenter's filters, then closes the filter pane
	 * if it is showing. resultsPresenter must be non-null, which onCloseFilters checks before any
	 * path leads here.
	 */
	private void updateFilters() {
		runOnUi(this::hideResults);
		resultsPresenter.getFiltersPresenter().clearFilters();

		if(filterFragment != null && filterFragment.isVisible()) {
			mainActivity.hideFragment(filterFragment);
		}
	}

	/**
	 * Skipped when there is no context. Accept passes the inflated checkbox to
	 * onDeleteFiltersConfirmed; Cancel only dismisses, leaving the filters in place.
	 */
	private void showDeleteFiltersDialog() {
		if(getContext() != null) {
			LoadingWidget builder = new LoadingWidget(getContext());
			View view = LayoutInflater.from(getContext()).inflate(R.layout.checkbox_search, null);
			CheckBox checkBox = view.findViewById(es.velvitro.edutecarm.R.id.checkbox);

			builder.setView(view);
			builder.setMessage(getString(R.string.FILTERS_DELETE_FILTERS));
			builder.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> onDeleteFiltersConfirmed(checkBox, dialog, which));
			builder.setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null);
			builder.show();
		}
	}

	@Override
	public void showNotFoundView(boolean isTransition) {
		// Each call adds a new not-found child. When the current search has a preset title, the
		// title argument replaces any count; searchPresenter must already exist from
		// onViewCreated.
		showFragmentNoAnimation(SearchNotFoundFragment.newInstance(),
				SearchNotFoundFragment.class.getName());

		if (searchPresenter.getCurrentSearch().hasPresetTitle()) {
			setTitleAndFlag(getArguments().getString("search_value_title"));
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The title is set before loading. If onAttach produced no result, the loading view is
		// shown and a new SearchPresenter bound to this view loads the search.
		setTitleAndFlag(getCurrentTitle());

		if (getSearchResult() == null) {
			setLoading(false);
			mainActivity.setHomeButtonEnabled(true);
			searchPresenter = new SearchPresenter(this);
			searchPresenter.loadSearch(false);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Reapplies getCurrentTitle each time the fragment is shown again.
		if(!hidden) {
			setTitleAndFlag(getCurrentTitle());
		}
	}

	@Override
	public SearchResultData getSearchResult() {
		return searchResult;
	}

	/**
	 * true hides the loading view and false shows it: onViewCreated passes false before loading,
	 * and showSearchResult passes true once data is set. It does nothing before the view is bound.
	 */
	public void setLoading(boolean show) {
		if(loadingView != null) {
			loadingView.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public SearchResultsPresenter getResultsPresenter() {
		return resultsPresenter;
	}

	@Override
	public void onResultsCount(int numResults) {
		// A count of 1 formats mTitleResult; otherwise the count gets grouping separators for
		// Locale.getDefault(), so 12345 becomes 12,345 in an English locale inside mTitleResults.
		// listFragment must exist, and the title is applied only while it is not hidden.
		resultsTitle = numResults == 1 ? String.format(mTitleResult, numResults) :
				String.format(mTitleResults, String.format(Locale.getDefault(),"%,d", numResults));

		if(!listFragment.isHidden()) {
			setTitleAndFlag(getCurrentTitle());
		}
	}

	@Override
	public void showNoInternetDialog() {
		super.showNoInternetDialog();

		// After the base dialog, the results list is reshown on the UI thread and the home button
		// re-enabled.
		runOnUi(this::refreshResultsList);
		mainActivity.setHomeButtonEnabled(true);
	}

	@Override
	public void showErrorMessage(String text) {
		super.showErrorMessage(text);

		runOnUi(this::showResults);
		mainActivity.setHomeButtonEnabled(true);
	}

	@Override
	public void loadPager() {

	}

	@Override
	public void onSearchFailed() {
		mainActivity.showActionBar();
	}

	@Override
	public void onSearchStart() {

	}

	@Override
	public void onSuggestPurchase(SearchResultData searchResult) {
		// Uses the inherited activity field, so the fragment must still be attached.
		final SuggestPurchaseDialog suggestPurchaseDialog =
				new SuggestPurchaseDialog(activity, searchResult);
		suggestPurchaseDialog.show();
	}

	@Override
	public void showSearchAll() {

	}

	@Override
	public void navigateToResult(String id) {
		// Opens by id through whichever parent onAttach recorded, preferring the records
		// container; with neither, nothing happens.
		if (recordsFragment != null) {
			recordsFragment.openRecordById(id, NavigationOrigin.SEARCH_SUGGEST);
		} else if (listsFragment != null) {
			listsFragment.openRecordById(id, NavigationOrigin.SEARCH_SUGGEST);
		}
	}

	@Override
	public void showResultsList() {

	}

	@Override
	public void showSearchResult(String searchText,
								 String sort,
								 SearchFilterValue order,
								 String searchCatalogId,
								 HistorySearch currentFilters,
								 SearchFilter subject,
								 boolean isCatalog,
								 boolean isWifiOnly) {
		// Bundles the parameters with the stored searchType into a new result and presenter, then
		// hides the loading view, adds or reshows the list child and refreshes the title.
		setSearchResult(
				new SearchResultData(
						searchText, sort, order, searchCatalogId,
						currentFilters, subject, searchType,
						isCatalog, isWifiOnly)
		);
		setLoading(true);
		addResultsFragment();
		mainActivity.showActionBar();
		setTitleAndFlag(getCurrentTitle());
	}

	@Override
	public String getSearchText() {
		return "";
	}

	@Override
	public void onRecordSelected(RecordItem recordItem) {
       if (recordsFragment != null) {
			recordsFragment.openRecord(recordItem, NavigationOrigin.SEARCH_SUGGEST);
		} else {
            if (listsFragment != null) {
				listsFragment.openRecord(recordItem, NavigationOrigin.SEARCH_SUGGEST);
			}
		}
	}

	@Override
	public String getCurrentTitle() {
		// Priority: a non-empty count title, then the preset title argument, then a count from
		// searchResult's total formatted as in onResultsCount, else the empty string.
		if (resultsTitle != null && !resultsTitle.isEmpty()) {
			return resultsTitle;
		}
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (getArguments().containsKey("search_value_title")) {
				return getArguments().getString("search_value_title");
			} else if (searchResult != null) {
				return searchResult.getResultInfo().getTotalResults()==1 ? String.format(mTitleResult, searchResult.getResultInfo().getTotalResults()) :
						String.format(mTitleResults, String.format(Locale.getDefault(),"%,d", searchResult.getResultInfo().getTotalResults()));
			}
		} else {
			if (resultsTitle != null) {
				return resultsTitle;
			}
		}
		return "";
	}

	@Override
	public FilterCallback getFilterCallback() {
		// The filter fragment is the FilterCallback; it is null before onCreateView.
		return filterFragment;
	}

	@Override
	public ResultsView getResultsView() {
		// Null until addResultsFragment runs with a result present.
		return listFragment;
	}

	@Override
	public void onCloseFilters(boolean hasFilters) {
		// With active filters, a confirmation dialog is shown while the preference allows it, or
		// else the filters are cleared directly if the pane is visible. Both cases return before
		// the plain hide; without active filters the pane is only hidden.
		if (hasFilters && resultsPresenter != null && resultsPresenter.getFiltersPresenter().hasActiveFilters()) {
			if(PreferenceStore.getInstance().isFilterMessageVisible()) {
				showDeleteFiltersDialog();
				return;
			}
			else if(filterFragment != null && filterFragment.isVisible()) {
				updateFilters();
			}
			return;
		}

		if(filterFragment != null && filterFragment.isVisible()) {
			mainActivity.hideFragment(filterFragment);
		}
	}

	@Override
	public void showFilters() {
		// On tablets the filter fragment goes to a dedicated pane with this fragment as its
		// listener; elsewhere it goes through the generic showFragment.
		if(AppUtils.isTablet()) {
			filterFragment.setFilterListener(this);
			mainActivity.showSearchFilterFragment(filterFragment);
		} else {
			mainActivity.showFragment(filterFragment);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu items go to the list child whenever it exists, and its answer is returned even when
		// false.
		if (listFragment != null) {
			return listFragment.onOptionsItemSelected(item);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean handleBackPress() {
		// Back is consumed only when the filter pane is visible and handles it; otherwise the host
		// processes the press.
		return filterFragment != null && filterFragment.isVisible() && this.filterFragment.handleBack();
	}

	@Override
	public void reloadSearchView() {
		// Arguments are tested in fixed order: subject, catalog id, then records id. Word and list
		// instances match none, so nothing starts; arguments and searchPresenter must be non-null.
		if (getArguments().containsKey("search_value_subject")) {
			searchType = getArguments().getString("search_value_type");
			searchPresenter.searchBySubject(getArguments().getString("search_value_subject"), searchType);
		} else if (getArguments().containsKey("search_value_catalog_id")) {
			searchPresenter.searchByCatalog(
					getArguments().getString("search_value_catalog_id"),
					getArguments().getString("search_value_title"));
		} else if (getArguments().getString("search_value_records_id") != null) {
			searchPresenter.searchByRecords(
					getArguments().getString("search_value_records_id"),
					getArguments().getString("search_value_title"));
		}
	}

	@Override
	public void onAttach(Context context) {
		// Sets the parent's role before any view exists. A MainContainerFragment parent becomes
		// recordsFragment and may share its result; a UserListsFragment parent becomes
		// listsFragment, and a list argument yields a result with empty text, sort and catalog and
		// no order or subject. mainActivity is set only for a MainActivity context, and later
		// calls assume it.
		super.onAttach(context);
		if (getParentFragment() instanceof MainContainerFragment) {
			this.recordsFragment = (MainContainerFragment) getParentFragment();
			if(getParentFragment() instanceof SearchFragmentView) {
				setSearchResult(((SearchFragmentView)getParentFragment()).getSearchResult());
			}
		} else if (getParentFragment() instanceof UserListsFragment) {
			this.listsFragment = (MainPaneFragment) getParentFragment();
			if (getArguments() != null && getArguments().containsKey("search_value_listas")) {
				SearchItemUi searchItem = getArguments().getParcelable("search_value_listas");
				HistorySearch itemPresenters = toSearchParams(searchItem);
				setSearchResult(
						new SearchResultData(
								"", "", null,"",
								itemPresenters,
								null, "",
								false, false)
				);
			}
		}

		if (context instanceof MainActivity) {
			this.mainActivity = (MainActivity) context;
		}
	}
}
