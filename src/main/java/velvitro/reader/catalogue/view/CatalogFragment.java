/*
 * Hosts the catalogue screen: a carousel list fed by a CatalogPresenter, plus a banner strip held
 * in a child CatalogBannerFragment inside bannerContainer. The presenter calls back through
 * CatalogView to show items, toggle loading and refresh. The banner fragment reports through
 * CatalogBannerListener whether the container should be visible. Most methods need the view to
 * exist first, because onCreateView builds the presenter and the banner fragment that later calls
 * dereference. Freshness is decided in onStart, onHiddenChanged and requestCatalogReload from
 * catalogReloadPending and the last-refresh time in PreferenceStore, choosing between a network
 * fetch and the cached copy.
 */
package velvitro.reader.catalogue.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.databinding.catalog.model.data.CatalogItem;
import app.databinding.catalog.presenter.CatalogPresenter;

import es.velvitro.edutecarm.R;

import java.util.Objects;

import velvitro.reader.catalogue.model.network.response.CatalogResponse;
import velvitro.reader.catalogue.view.widgets.CatalogBannerFragment;
import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.main.view.MainView;
import velvitro.reader.utils.CustomRecycleView;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.recycler.CarouselLayoutManager;

public class CatalogFragment extends MainContainerFragment implements CatalogView, CatalogBannerFragment.CatalogBannerListener {

    /**
     * Single shared fragment returned by getInstance; it is replaced only when none exists or
     * force is true.
     */
    private static CatalogFragment instance;
    @BindView(R.id.rvCatalog)
    CustomRecycleView rvCatalog;
    @BindView(R.id.circle_progress)
    ProgressBar circleProgress;
    @BindView(R.id.contraintContainer)
    ConstraintLayout mConstraintContainer;
    @BindView(R.id.catalog_banner_container)
    FrameLayout bannerContainer;
    @BindString(R.string.STRING_HOLD_LABEL_EMPTY)
    String mEmptyLabel;
    @BindString(R.string.CATALOG_TITLE)
    String mTitleApp;
    private MainView mainView;
    /**
     * Set after the first load so that the next show fetches from the network instead of the
     * cache; cleared whenever a fetch starts.
     */
    private boolean catalogReloadPending = false;
    private CatalogBannerFragment bannerFragment;
    private CatalogPresenter presenter;

    public static CatalogFragment getDefaultInstance() {
        return getInstance(false);
    }

    /**
     * With force false, repeated calls return the same object. Force true replaces it, so callers
     * still holding the earlier reference keep a fragment this method no longer returns.
     */
    public static CatalogFragment getInstance(boolean force) {
        if (instance == null || force){
            instance = new CatalogFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_catalog;
    }

    @Override
    public void setLoading(final boolean loading) {
        // Skipped until the view is bound; posting to the bar queues the change on its UI thread,
        // so the presenter may call from any thread.
        if (circleProgress != null) {
            circleProgress.post(() -> setProgressVisible(loading));
        }
    }

    private void setProgressVisible(boolean loading) {
        circleProgress.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showBanner() {
        runOnUi(this::showBannerContainer);
    }

    @Override
    public void hideBanner() {
        runOnUi(this::hideBannerContainer);
    }

    private void hideBannerContainer() {
        bannerContainer.setVisibility(View.GONE);
    }

    private void showBannerContainer() {
        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement MainView; any other host makes this cast throw
        // ClassCastException.
        mainView = (MainView) context;
    }

    @Override
    protected void onFragmentVisibilityChanged(boolean isVisible) {
        super.onFragmentVisibilityChanged(isVisible);
        // Passes the negation of visibility, matching the hidden-style argument that
        // onHiddenChanged receives.
        onHiddenChanged(!isVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        // A new presenter and a new banner fragment are made on every view creation. The banner
        // fragment is only created here; addBannerFragment attaches it later.
        presenter = new CatalogPresenter(this);
        rvCatalog.setLayoutManager(new CarouselLayoutManager(activity));
        rvCatalog.setAdapter(presenter.getAdapter());
        rvCatalog.setNestedScrollingEnabled(false);

        bannerFragment = new CatalogBannerFragment(mainView);
        bannerFragment.setCatalogListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting the flag after the initial load forces the next show to fetch fresh data.
        presenter.loadCatalog();
        catalogReloadPending = true;
    }

    @Override
    public void showCatalog(CatalogResponse catalog) {
        openListFragment(catalog.getItems());
    }

    private void addBannerFragmentAsync() {
        runOnUi(this::addBannerFragment);
    }

    @Override
    public void showCatalogItem(CatalogItem item) {
        openFilteredSearch(item);
    }

    @Override
    public void reloadBanners() {
        // Failures while scheduling the banner add are swallowed, so a refresh continues without
        // banners.
        try {
            addBannerFragmentAsync();

        } catch (Exception ignored) {}
    }

    @Override
    public void removeBanner() {
        runOnUi(this::removeBannerFragment);
    }

    private void removeBannerFragment() {
        // Only an attached banner fragment is removed. The removal is recorded on the back stack
        // under the banner class name, so popping it puts the banner back.
        if (bannerFragment.isAdded()) {
            try {
                var transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(bannerFragment);
                transaction.addToBackStack(CatalogBannerFragment.class.getName());
                transaction.commitAllowingStateLoss();
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void refreshContent() {
        setRefreshing(true);
        reloadBanners();
    }

    /**
     * While hidden, the fetch is deferred by setting the pending flag, which loadCatalogIfExpired
     * consumes when the fragment is shown again.
     */
    public void requestCatalogReload() {
        if (isHidden()) {
            catalogReloadPending = true;
        } else {
            presenter.fetchCatalog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The stored last-refresh value is compared as a time in milliseconds. Any value earlier
        // than now, for example one saved an hour ago, triggers a network fetch and clears the
        // pending flag.
        if (PreferenceStore.getInstance().getLastRefreshCatalogue() < System.currentTimeMillis()) {
            catalogReloadPending = false;
            presenter.fetchCatalog();
        }
    }

    @Override
    public void onHiddenChanged(boolean isVisible) {
        super.onHiddenChanged(isVisible);

        // The argument is true when the fragment becomes hidden. In that case, or when a secondary
        // screen is shown, banner auto-scroll stops and no catalogue load happens.
        if (isVisible || isSecondaryShown()) {
            mainView.showConnectionError();

            if (bannerFragment != null) bannerFragment.cancelTimer();
            return;
        }

        mainView.showRetry();
        loadCatalogIfExpired();

        if (bannerFragment != null) bannerFragment.scheduleNextPage();
    }

    private void loadCatalogIfExpired() {
        // Fetches when a reload was deferred or the stored refresh time has passed; otherwise the
        // presenter serves the cached catalogue without a network call.
        if (catalogReloadPending|| PreferenceStore.getInstance().getLastRefreshCatalogue() < System.currentTimeMillis()) {
            catalogReloadPending = false;
            presenter.fetchCatalog();
        } else {
            presenter.loadCachedCatalog();
        }
    }

    public void reloadCatalog() {
        // Requires onCreateView to have run, since bannerFragment is null before it.
        presenter.loadCachedCatalog();
        bannerFragment.reloadBanners();
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        // A false flag, or no activity, goes straight to stopRefreshing; only a true flag with an
        // activity re-renders the list on the UI thread.
        if (!isRefresh || activity == null) {
            stopRefreshing();
            return;
        }
        runOnUi(this::refreshCatalog);
    }

    private void refreshCatalog() {
        RecyclerView.Adapter adapter = rvCatalog.getAdapter();
        // Throws if the adapter was never set, which onCreateView does before any refresh can
        // reach here.
        Objects.requireNonNull(adapter);
        adapter.notifyDataSetChanged();
        hideErrorView();
    }

    private void addBannerFragment() {
        // Three cases: attached but hidden is shown again, not attached is added into
        // bannerContainer under its class name, and attached and visible is left alone. commitNow
        // runs before returning, so isAdded is current on the next call.
        if (bannerFragment.isAdded() && bannerFragment.isHidden()) {
            var transaction = getChildFragmentManager().beginTransaction();
            transaction.show(bannerFragment);
            transaction.commitNowAllowingStateLoss();

        } else if (!bannerFragment.isAdded()) {
            var transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.catalog_banner_container, bannerFragment, bannerFragment.getClass().getName());
            transaction.commitNowAllowingStateLoss();
        }
    }
}
