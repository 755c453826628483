/*
 * Shows a paging strip that merges challenge entries loaded by BannerPresenter with banners from
 * the stored catalogue configuration, and auto-advances it on a timer. Banners arrive through
 * onBannersLoaded or reloadBanners; setBanners builds a BannerPagerAdapter and posts it to the
 * ViewPager, which then starts the timer with the configured interval. The parent learns through
 * CatalogBannerListener whether any banners exist, and stops or restarts the timer via cancelTimer
 * and scheduleNextPage. Page taps come back as openBanner or openUrl and go to MainView.
 */
package velvitro.reader.catalogue.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.databinding.catalog.presenter.BannerPresenter;
import app.databinding.catalog.presenter.adapter.BannerPagerAdapter;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.main.view.MainView;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;

public class CatalogBannerFragment extends Fragment implements CatalogBannerView {

    private BannerPagerAdapter bannerAdapter;

    @BindView(R.id.banner_viewpager)
    ViewPager bannerViewpager;

    private Timer timer = new Timer();
    /**
     * Auto-scroll delay in milliseconds. It stays zero until an adapter is applied, which keeps
     * scheduleNextPage from starting.
     */
    private int intervalMillis = 0;
    private CatalogBannerListener listener;
    private BannerPresenter bannerPresenter;
    private View rootView;
    private MainView mainView;

    public CatalogBannerFragment(MainView mainView) {
        this.bannerPresenter = new BannerPresenter(this);
        this.mainView = mainView;
    }

    /**
     * Used when no MainView is passed in; onAttach then takes it from the host context if that
     * context implements MainView.
     */
    public CatalogBannerFragment() {
        this.bannerPresenter = new BannerPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mainView == null && context instanceof MainView) {
            mainView = (MainView) context;
        }
    }

    private void setBanners(List<Challenge> banners) {
        // The strip is shown when configured banners exist, or when challenges are enabled and the
        // loaded list is non-empty; banners must be non-null. Challenges come first, so two
        // challenges and three configured banners give five pages in that order.
        if ((PreferenceStore.getInstance().getCatalogConfig().getBanners() != null && PreferenceStore.getInstance().getCatalogConfig().getBanners().size() > 0) || (PreferenceStore.getInstance().isChallengesEnabled() && banners.size() > 0)) {
            List<Object> list = new ArrayList<>();

            if (banners.size() > 0) {
                list.addAll(banners);
            }

            if (PreferenceStore.getInstance().getCatalogConfig().getBanners() != null && PreferenceStore.getInstance().getCatalogConfig().getBanners().size() > 0) {
                list.addAll(PreferenceStore.getInstance().getCatalogConfig().getBanners());
            }

            this.bannerAdapter = new BannerPagerAdapter(getChildFragmentManager(), this, list);
            // Posting defers setting the adapter to the pager's UI thread queue.
            bannerViewpager.post(this::applyBannerAdapter);

            if (listener != null) {
                listener.showBanner();
            }
        } else {
            if (listener != null) {
                listener.hideBanner();
            }
        }
    }

    private void fetchBanners() {
        if (isAdded()) {
            // With challenges disabled, no request is made and the configured banners alone decide
            // what is shown.
            if (PreferenceStore.getInstance().isChallengesEnabled()) {
                if (bannerPresenter != null) {
                    bannerPresenter.loadBanners();
                }
            } else {
                setBanners(new ArrayList<>());
            }
        }
    }

    private void applyBannerAdapter() {
        bannerViewpager.setAdapter(bannerAdapter);
        setAutoScrollSeconds(PreferenceStore.getInstance().getCatalogConfig().getBannerInterval());
    }

    @Override
    public void openUrl(String url) {
        mainView.showWarning(url);
    }

    public void reloadBanners() {
        if (isAdded()) {
            // Reuses the list the presenter already holds instead of requesting it again.
            setBanners(bannerPresenter.getBanners());
        }
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void scheduleNextPage() {
        // Runs only when the interval exceeds 250 ms and the device check is false. The old timer
        // is cancelled first, so at most one advance is pending. cancelTimer does not block later
        // calls, since a fresh Timer replaces the cancelled one.
        if(timer != null && intervalMillis > 250 && !AppUtils.isOfreadDevice()) {
            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    bannerViewpager.post(() -> {
                        if (bannerViewpager.getAdapter() != null && bannerViewpager.getAdapter().getCount() > 0) {
                            // Wraps to the first page: with three pages and the pager on index 2,
                            // (2 + 1) % 3 gives 0.
                            int currentPage = (bannerViewpager.getCurrentItem() + 1) % (bannerViewpager.getAdapter().getCount());
                            if (bannerViewpager.getAdapter().getCount() > currentPage) {
                                bannerViewpager.setCurrentItem(currentPage, true);
                                scheduleNextPage();
                            }
                        }
                    });
                }
            }, new Date(System.currentTimeMillis() + intervalMillis));
        }
    }

    public void setAutoScrollSeconds(int seconds) {
        // Seconds become milliseconds, so 5 becomes 5000, which clears the 250 ms threshold.
        this.intervalMillis = seconds * 1000;
        this.scheduleNextPage();
    }

    public void setCatalogListener(CatalogBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void openBanner(String recordId) {
        mainView.openRecord(recordId, NavigationOrigin.CATALOG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_catalog_banner, container, false);
        ButterKnife.bind(this, rootView);

        bannerViewpager.setClipToPadding(false);
        // Side padding with clipping turned off lets neighbouring pages show at the edges.
        bannerViewpager.setPadding(32, 32,32,0);
        bannerViewpager.setPageMargin(16);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();

        fetchBanners();

        // Each selected page, whether swiped or auto-advanced, restarts the countdown, so the
        // strip does not jump right after a swipe.
        bannerViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                scheduleNextPage();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        return rootView;
    }

    @Override
    public void onBannersLoaded(List<Challenge> banners) {
        setBanners(banners);
    }

    public interface CatalogBannerListener {
        void showBanner();
        void hideBanner();
    }
}
