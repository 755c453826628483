/*
 * Drives the filter panel of the suggest-purchase search. The panel has a list of filters and a
 * facet pane that replaces it with one facet's values and a text box that narrows them. A
 * SuggestFilterPresenter, set through setPresenter before the view is created, supplies the filter
 * adapter and applies or clears filters. The presenter calls back into this fragment through the
 * SearchListener and FilterCallback methods. The host activity, as MainView, closes the tablet
 * drawer, and the parent fragment supplies the filter-list title. filterPending records whether a
 * filter apply was requested, and it decides what a back press does on phones.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import core.domain.search.view.adapter.FacetAdapter;
import core.domain.search.view.adapter.FacetValueAdapter;
import app.feature.suggest.presenter.SuggestFilterPresenter;
import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.main.view.MainView;
import velvitro.reader.search.view.searchResult.SearchResultListener;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.recycler.CarouselLayoutManager;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.LoadingWidget;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class AddSuggestPurchaseFilterViewFragment extends BaseFragment implements SuggestPurchaseContract.SearchListener, SearchResultListener.FilterCallback, TextWatcher {

    @BindView(R.id.reloading_filter_view)
    NotTouchableLoadingView reloadingFilterView;
    @BindString(R.string.STRING_SEARCH_FILTERS_TITLE)
    String mTitle;
    @BindView(R.id.container_filters)
    View containerFilter;
    @BindView(R.id.container_filters_facets)
    View containerFilterFacets;
    @BindView(R.id.search_filter)
    RecyclerView searchFilterList;
    @BindView(R.id.search_filter_format)
    RecyclerView searchFilterFormat;
    @BindView(R.id.ic_search)
    ImageView icSearch;
    @BindView(R.id.text_search)
    EditText textSearch;
    @BindView(R.id.search_filter_facets)
    RecyclerView searchFilterFacets;

    /**
     * Null unless the parent fragment implements SuggestPurchaseContract; showFilterList reads its
     * title.
     */
    private SuggestPurchaseContract parentListener;
    private SuggestFilterPresenter presenter;
    /**
     * Set when the host activity implements MainView, as AddSuggestPurchaseActivity does.
     */
    private MainView mainNavigator;
    /**
     * True once the phone filter button or the plain clear path has asked the presenter to apply;
     * false after a fresh view or a confirmed clear dialog. While it is false, a phone back press
     * clears filters instead of leaving.
     */
    private boolean filterPending = false;

    public static AddSuggestPurchaseFilterViewFragment newInstance() {
        return new AddSuggestPurchaseFilterViewFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof SuggestPurchaseContract)
            parentListener = (SuggestPurchaseContract) getParentFragment();
        if (context instanceof MainView) {
            mainNavigator = (MainView) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!AppUtils.isTablet()) {
            // On phones every item already in the menu is removed, so the filter panel shows no
            // host menu items; on tablets the menu is left as it is.
            menu.clear();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_suggest_result_filter, container, false);
        ButterKnife.bind(this, rootView);
        // A new view starts with no apply pending, even if the fragment instance is reused.
        filterPending = false;
        // Tablets get a close icon that shuts the drawer; phones get an apply button.
        if (AppUtils.isTablet()) {
            ImageView btnAction = rootView.findViewById(R.id.closeDrawer);
            btnAction.setOnClickListener(this::onCloseDrawerClick);
        } else {
            ButtonView btnAction = rootView.findViewById(R.id.button_filter);
            btnAction.setOnClickListener(this::onFilterButtonClick);
        }
        return rootView;
    }

    private void onCloseDrawerClick(View view) {
        if (mainNavigator != null) {
            // On the host activity this call closes the end drawer if it is open; the returned
            // flag is not needed here.
            mainNavigator.isLoggedIn();
        }
    }

    private void onFilterButtonClick(View view) {
        // Marked pending before applying, so a later back press on the list returns false instead
        // of clearing.
        filterPending = true;
        presenter.applyFilters();
    }

    private void setReloading(boolean isLoading) {
        reloadingFilterView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Ignored on tablets and when detached; posting to the view's queue runs the visibility
        // change on the UI thread.
        if (isAdded() && !AppUtils.isTablet())
            reloadingFilterView.post(() -> setReloading(isLoading));
    }

    @Override
    public void showFacetsList(String title, FacetValueAdapter adapter) {
        // showFacets does not use the type, so passing 0 has no effect on the result.
        showFacets(title, adapter, 0);
    }

    @Override
    public void refresh() {
        setupFilterList();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filters only when the facet pane holds a value adapter, and it reads the whole field
        // rather than s; for example, typing "his" passes "his" to filterFacets.
        if (searchFilterFacets.getAdapter() instanceof FacetValueAdapter) {
            ((FacetValueAdapter) searchFilterFacets.getAdapter()).filterFacets(textSearch.getText().toString());
        }
    }

    private void onClearFiltersConfirmed(CheckBox checkBox, DialogInterface dialog, int which) {
        // A ticked box stops the confirmation from appearing again, through the preference store.
        if (checkBox.isChecked())
            PreferenceStore.getInstance().hideFilterMessage();
        // Unlike the plain clear path, a confirmed clear leaves nothing pending, so the next phone
        // back press may offer the dialog again if filters are selected.
        filterPending = false;
        presenter.getFilterAdapter().clearSelectedFilters();
        presenter.applyFilters();
    }

    private void clearFilters() {
        // The dialog appears only when a presenter is set, some filter is selected and the message
        // is still enabled; otherwise filters are cleared and applied at once. For example, with
        // no selected filters the clear happens immediately and filterPending becomes true.
        if (presenter != null && presenter.getFilterAdapter().hasSelectedFilters() && PreferenceStore.getInstance().isFilterMessageVisible()) {
            showClearFiltersDialog();
        } else {
            filterPending = true;
            presenter.getFilterAdapter().clearSelectedFilters();
            presenter.applyFilters();
        }
    }

    void setPresenter(SuggestFilterPresenter presenter) {
        this.presenter = presenter;
        // Registers this fragment as the presenter's view so the presenter can call back into it.
        presenter.setView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the presenter already set, since the list adapter comes from it; the text watcher
        // goes on after ButterKnife has bound textSearch in onCreateView.
        setupFilterList();
        textSearch.addTextChangedListener(this);
    }

    public boolean onBackPressedHandled() {
        // Back first leaves the facet pane for the filter list; failing that, on phones with no
        // apply pending, it clears filters; otherwise it returns false so the host handles it. For
        // example, on a phone after pressing the filter button, filterPending is true and back
        // returns false.
        if (isAdded() && containerFilterFacets.getVisibility() == View.VISIBLE) {
            showFilterList();
            return true;
        } else if (!AppUtils.isTablet() && !filterPending) {
            clearFilters();
            return true;
        }
        return false;
    }

    private void setupFilterList() {
        // Skipped when the fragment is detached, since getContext would then be null.
        if (isAdded()) {
            searchFilterList.setLayoutManager(new CarouselLayoutManager(getContext()));
            searchFilterList.setAdapter(presenter.getFilterAdapter());
            searchFilterList.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public void onPageChanged(int currentPage) {

    }

    private void showClearFiltersDialog() {
        setTitleAndFlag(mTitle);
        // LoadingWidget serves here as the dialog builder, with a checkbox view, a message and two
        // buttons.
        LoadingWidget loadingWidget = new LoadingWidget(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent because the dialog, not a container, holds it.
        View checkView = inflater.inflate(R.layout.checkbox_search, null);
        CheckBox investmentCheckBox = checkView.findViewById(es.velvitro.edutecarm.R.id.checkbox);
        loadingWidget.setView(checkView);
        loadingWidget.setMessage(getString(R.string.FILTERS_DELETE_FILTERS));
        loadingWidget.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> onClearFiltersConfirmed(investmentCheckBox, dialog, which));
        // Cancel passes no listener, so nothing is cleared.
        loadingWidget.setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null);
        loadingWidget.show();
    }


    private void showFilterList() {
        containerFilter.setVisibility(View.VISIBLE);
        containerFilterFacets.setVisibility(View.GONE);
        // The title comes from the parent fragment, so this needs parentListener to be set.
        setTitleAndFlag(parentListener.getFilterTitle());
    }


    @Override
    public void showFacets(String title, RecyclerView.Adapter adapter, int type) {
        containerFilter.setVisibility(View.GONE);
        containerFilterFacets.setVisibility(View.VISIBLE);
        setTitleAndFlag(title);
        // Clearing the box resets any text filter; the watcher fires with the old adapter still
        // attached, before the new one goes in.
        textSearch.setText("");
        searchFilterFacets.setLayoutManager(new CarouselLayoutManager(getContext()));
        searchFilterFacets.setAdapter(adapter);
        searchFilterFacets.setItemAnimator(new DefaultItemAnimator());
        // A value adapter gets a value listener; any other adapter is taken to be a FacetAdapter
        // and gets an item listener, and each listener wraps this fragment.
        if (adapter instanceof FacetValueAdapter) {
            ((FacetValueAdapter) adapter).setOnFacetClickListener(new FilterFacetValueListener(this));
        } else {
            ((FacetAdapter) adapter).setOnItemClickListener(new FilterFacetListener(this));
        }
    }

}
