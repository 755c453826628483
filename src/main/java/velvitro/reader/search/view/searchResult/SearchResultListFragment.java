/*
 * Shows the search results grid and the facet list for a parent screen, reaching its presenter and
 * adapters through the parent's SearchResultListener. The parent must be that listener and hold a
 * presenter by onViewCreated, or an error dialog sends the user back. Scrolling near the end asks
 * the presenter for more results. The options menu either opens a sort dialog, whose index selects
 * a field and direction from parallel arrays, or asks the parent to show filters.
 */
package velvitro.reader.search.view.searchResult;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.search.view.searchResult.sort.SortAdapter;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.widgets.LoadingWidget;

import widget.flow.layout.manager.FlowLayoutManager;

public class SearchResultListFragment extends BaseFragment implements SearchResultListener.ResultsView {

    @BindView(R.id.search_results_list) protected RecyclerView searchResultsList;
    @BindView(R.id.facets_list) protected RecyclerView facetsList;
    @BindView(R.id.loading_view) protected View loadingView;

    private SearchResultListener searchFragment;

    /**
     * Index-aligned with sortDirections and sortLabels: index 1 is title ascending and index 2 is
     * title descending.
     */
    private final String[] sortFields =
            new String[]{"relevance", "tituloExact_s", "tituloExact_s", "autorExact_s", "autorExact_s", "fechapublicacionSingle"};
    private final String[] sortDirections =
            new String[]{"desc", "asc", "desc", "asc", "desc", "desc"};
    private String[] sortLabels;
    /**
     * The last applied choice; it preselects the sort dialog.
     */
    int sortIndex = 0;
    private final int pageSize = AppUtils.getLargeSpacing();
    /**
     * Grows by pageSize on each near-end scroll callback.
     */
    private int resultLimit = pageSize;
    private AlertDialog sortDialog;

	public static SearchResultListFragment newInstance() {
        return new SearchResultListFragment();
    }

	@Override
	public void setResultsVisible(boolean isLoading, boolean showResults) {
		if(loadingView!= null) {
            loadingView.setVisibility(isLoading?View.GONE:View.VISIBLE);
		}
		if(searchResultsList != null && showResults) {
            searchResultsList.setVisibility(isLoading?View.VISIBLE:View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resolved here so that each label lines up by index with sortFields and sortDirections.
		sortLabels = new String[]{
				getString(R.string.STRING_SEARCH_RESULTS_ORDER_BY_RELEVANCE),
				getString(R.string.STRING_SEARCH_RESULTS_ORDER_BY_TITLE_ASC),
				getString(R.string.STRING_SEARCH_RESULTS_ORDER_BY_TITLE_DESC),
				getString(R.string.STRING_SEARCH_RESULTS_ORDER_BY_AUTHOR_ASC),
				getString(R.string.STRING_SEARCH_RESULTS_ORDER_BY_AUTHOR_DESC),
				getString(R.string.STRING_SEARCH_RESULTS_ORDER_BY_PUBLICATION)
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);

		// Requests the next page once the last visible item is near the end of the list.
		searchResultsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView,dx,dy);

				int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
				int firstVisibleItemPosition = ((GridLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

				// The casts rely on setupResultsList installing a GridLayoutManager. For example,
				// with 30 items a last visible position of 28 or more posts loadMore(29), the
				// index of the last loaded item, on every such scroll callback.
				int lastVisibleItem = ((GridLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
				if (lastVisibleItem >= totalItemCount - 2) {
                    // Posting runs the load after the current scroll callback instead of during
                    // it.
                    searchResultsList.post(() -> loadPage(totalItemCount));
                    resultLimit += pageSize;
                }
			}
			private void loadPage(int first){
			    searchFragment.getResultsPresenter().loadMore(first-1);
            }
		});

		return rootView;
	}

	/**
	 * true shows the facet list and false hides it.
	 */
	private void setFacetsVisible(boolean isLoading) {
		facetsList.setVisibility(isLoading ?View.VISIBLE:View.GONE);

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only a parent implementing SearchResultListener is kept; otherwise searchFragment stays
		// null and onViewCreated shows the error dialog.
		if(getParentFragment() instanceof SearchResultListener) {
			this.searchFragment = (SearchResultListener)getParentFragment();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// List searches skip the facets and hide the facet view, while other searches get the
		// facet adapter; the results grid is set up in both cases.
		if(searchFragment == null || searchFragment.getResultsPresenter() == null) {
            showErrorDialogOnUiThread();
		} else {
            if(!searchFragment.getResultsPresenter().isListSearch()) {
                setupFacetsList();
            } else {
                setRefreshing(false);
            }
            setupResultsList();
		}
	}

	/**
	 * Requires searchFragment and its presenter, which onViewCreated checks before calling.
	 */
	public void setupFacetsList() {
		if(facetsList!= null) {
			FlowLayoutManager layoutManager = new FlowLayoutManager(getContext());
			layoutManager.setDirection(0);
			layoutManager.setWrapMode(0);
			facetsList.setLayoutManager(layoutManager);
			facetsList.setAdapter(searchFragment.getResultsPresenter().getFacetsAdapter());
			facetsList.setItemAnimator(new DefaultItemAnimator());
			facetsList.setNestedScrollingEnabled(false);
		}
	}

	public void setupResultsList() {
		if (searchResultsList != null) {
			// Six columns on tablets, three otherwise.
			searchResultsList.setLayoutManager(new GridLayoutManager(getContext(), AppUtils.isTablet() ? 6 : 3));
			searchResultsList.setAdapter(searchFragment.getResultsPresenter().getResultsAdapter());
			searchResultsList.setItemAnimator(new DefaultItemAnimator());
		}
	}

    /**
     * The listener is the results presenter, passed in by onOptionsItemSelected. The dialog's own
     * click listener is null: the adapter's selection callback applies the choice, and sortDialog
     * keeps the dialog so applySort can dismiss it.
     */
    private void showSortDialog(final int currentSortIndex,
								final SearchResultListener.SortListener selectedListener) {

        LoadingWidget builder = new LoadingWidget(getContext());
        builder.setTitle(getString(R.string.SORT_ITEM));

		SortAdapter sortAdapter = new SortAdapter(activity,
				R.layout.custom_dialog_sort,
				sortLabels);

        builder.setSingleChoiceItems(sortAdapter, currentSortIndex, null);
        sortDialog = builder.show();

        sortAdapter.setSelection(sortIndex,
				position -> applySort(selectedListener, builder, position));
    }

	/**
	 * Logs an event for the index, then sends the matching field and direction: for example, index
	 * 3 sends autorExact_s with asc. The dialog closes 200 ms later.
	 */
	private void applySort(final SearchResultListener.SortListener selectedListener, LoadingWidget builder, int which) {
		sortIndex = which;
		switch (which) {
			case 0://sortRelevance
				AnalyticsTracker.getInstance().logEvent("results_filters_relevance");
				break;
			case 1://sortTitleASC
				AnalyticsTracker.getInstance().logEvent("results_filters_title_desc");
				break;
			case 2://sortTitleDESC
				AnalyticsTracker.getInstance().logEvent("results_filters_title_asc");
				break;
			case 3://sortAuthorASC
				AnalyticsTracker.getInstance().logEvent("results_filters_author_desc");
				break;
			case 4://sortAuthorDESC
				AnalyticsTracker.getInstance().logEvent("results_filters_author_asc");
				break;
			case 5://sortDate
				AnalyticsTracker.getInstance().logEvent("results_filters_publication_date");
				break;
		}
		AnalyticsTracker.getInstance().logEvent("search_apply_filters");
		selectedListener.onSortSelected(sortFields[which], sortDirections[which]);

		new Handler().postDelayed(() -> sortDialog.dismiss(), 200);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		AnalyticsTracker.getInstance().logEvent("dashboard_menu_search_result" + item.toString());
		switch (item.getItemId()) {
			case R.id.action_search_sort_by:
				showSortDialog(sortIndex, searchFragment.getResultsPresenter());
				// Both handled items return false after acting, so Android continues offering the
				// item to other handlers.
				return false;
			case R.id.action_search_filter:
			    AnalyticsTracker.getInstance().logEvent("results_filters_");
			    searchFragment.showFilters();
				return false;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu is cleared first so items aren't added twice. Without a presenter, both items
		// keep their menu-resource visibility; list searches hide both, and sort is also hidden
		// when the presenter disables it.
		menu.clear();
		inflater.inflate(R.menu.search_result_menu, menu);
		MenuItem sortItem = menu.findItem(R.id.action_search_sort_by);
		MenuItem filterItem = menu.findItem(R.id.action_search_filter);

		if(searchFragment != null && searchFragment.getResultsPresenter() != null) {
			sortItem.setVisible(!searchFragment.getResultsPresenter().isSortDisabled() &&
					!searchFragment.getResultsPresenter().isListSearch());
			filterItem.setVisible(!searchFragment.getResultsPresenter().isListSearch());
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if(!hidden) {
			setTitleAndFlag(searchFragment.getCurrentTitle());
		}
	}

	@Override
    public void setRefreshing(boolean isRefreshing) {
        // Posted to facetsList, so the change runs on the UI thread whichever thread calls it;
        // true shows the facets.
        facetsList.post(() -> setFacetsVisible(isRefreshing));
	}

	private void onErrorAccepted(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Dismisses the dialog, then runs the activity's back handling to leave the results
		// screen.
		getActivity().onBackPressed();
	}

	private void showErrorDialog(){
        AlertDialog.Builder builder = new LoadingWidget(getActivity());
		builder.setTitle(R.string.STRING_ERROR);
        builder.setMessage(R.string.REUSABLE_KEY_GENERIC_ERROR);
        builder.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> onErrorAccepted(dialog, which));
        builder.show();
	}

	/**
	 * Does nothing when the fragment is detached.
	 */
	private void showErrorDialogOnUiThread() {
		if (getActivity() != null) {
			getActivity().runOnUiThread(this::showErrorDialog);
		}
	}
}
