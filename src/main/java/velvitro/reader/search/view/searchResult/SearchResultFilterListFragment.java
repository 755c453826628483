/*
 * A filter panel inside the results screen that switches between the list of facets and one
 * facet's values. The facet adapter comes from the results presenter's filters presenter, and the
 * values adapter arrives through showFacets. The listener must be set, through newInstance or
 * setFilterListener, before the view is created, because the apply and clear buttons call it
 * directly.
 */
package velvitro.reader.search.view.searchResult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

/** The facet filters of a search: the facets with their values; one facet's full list of values on demand. */
public class SearchResultFilterListFragment extends Fragment implements SearchResultListener.FilterCallback {

    private SearchResultListener listener;
    private View loading;
    private View filtersContainer;
    private View valuesContainer;
    private TextView valuesTitle;
    private RecyclerView filters;
    private RecyclerView values;

    public static SearchResultFilterListFragment newInstance(SearchResultListener listener) {
        SearchResultFilterListFragment fragment = new SearchResultFilterListFragment();
        fragment.setFilterListener(listener);
        return fragment;
    }

    public void setFilterListener(SearchResultListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_filters, container, false);
        loading = view.findViewById(R.id.loading_view);
        filtersContainer = view.findViewById(R.id.container_filters);
        valuesContainer = view.findViewById(R.id.container_filters_facets);
        valuesTitle = view.findViewById(R.id.txtFacetTitle);
        filters = view.findViewById(R.id.rvFilters);
        values = view.findViewById(R.id.rvFacetValues);
        filters.setLayoutManager(new LinearLayoutManager(getContext()));
        values.setLayoutManager(new LinearLayoutManager(getContext()));
        // Apply passes false and clear passes true to onCloseFilters.
        view.findViewById(R.id.btnApplyFilters).setOnClickListener(v -> listener.onCloseFilters(false));
        view.findViewById(R.id.btnClearFilters).setOnClickListener(v -> listener.onCloseFilters(true));
        // Attaches the facet adapter as soon as the view exists, since earlier refresh calls find
        // no view and do nothing.
        refresh();
        return view;
    }

    @Override
    public void setLoading(boolean isLoaded) {
        // True hides the loading view and false shows it; posting queues the change on the view's
        // UI thread, and before onCreateView nothing happens.
        if (loading != null) loading.post(() -> loading.setVisibility(isLoaded ? View.GONE : View.VISIBLE));
    }

    @Override
    public void refresh() {
        // Each guard covers a state with nothing to attach yet: no view, no listener or no
        // presenter.
        if (filters != null && listener != null && listener.getResultsPresenter() != null) {
            filters.setAdapter(listener.getResultsPresenter().getFiltersPresenter().getFiltersAdapter());
        }
    }

    @Override
    public void onPageChanged(int currentPage) {
        // Going back to page 0 also returns the panel to the facet list, so an open facet's values
        // are not shown there again.
        if (currentPage == 0) showFilterList();
    }

    @Override
    public void showFacets(String title, RecyclerView.Adapter adapter, int type) {
        // The facet list is only hidden, not cleared, so showFilterList brings it back as it was.
        filtersContainer.setVisibility(View.GONE);
        valuesContainer.setVisibility(View.VISIBLE);
        valuesTitle.setText(title);
        values.setAdapter(adapter);
    }

    private void showFilterList() {
        valuesContainer.setVisibility(View.GONE);
        filtersContainer.setVisibility(View.VISIBLE);
    }

    /** Back from one facet's values to the list of facets; true when handled here. */
    public boolean handleBack() {
        // Before the view exists this returns false and leaves the back press to the caller.
        if (valuesContainer != null && valuesContainer.getVisibility() == View.VISIBLE) {
            showFilterList();
            return true;
        }
        return false;
    }
}
