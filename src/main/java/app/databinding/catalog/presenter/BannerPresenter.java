/*
 * Asks ChallengeRepository for the patron's challenges, keeps those not completed and hands a copy
 * to the view. A failed load clears them and hands over an empty list, so every outcome reaches
 * the view through onBannersLoaded.
 */
package app.databinding.catalog.presenter;

import java.util.ArrayList;
import java.util.List;

import app.challenge.data.ChallengeListListener;
import app.challenge.data.ChallengeRepository;
import velvitro.reader.catalogue.view.widgets.CatalogBannerView;
import velvitro.reader.challenge.model.network.response.Challenge;

/** The patron's running challenges shown as banners over the catalog. */
public class BannerPresenter implements ChallengeListListener {

    private final CatalogBannerView view;
    private final List<Challenge> banners = new ArrayList<>();

    public BannerPresenter(CatalogBannerView view) {
        this.view = view;
    }

    public void loadBanners() {
        // The results arrive in onSuccess or onError, since this object is the listener.
        new ChallengeRepository().loadChallenges(this);
    }

    /** The challenges of the last load. */
    public List<Challenge> getBanners() {
        // A copy, so callers' changes do not alter the stored list.
        return new ArrayList<>(banners);
    }

    @Override
    public void onSuccess(List<Challenge> challenges) {
        // Each load replaces the previous list rather than adding to it.
        banners.clear();
        for (Challenge challenge : challenges) {
            if (!challenge.isCompleted()) banners.add(challenge);
        }
        view.onBannersLoaded(getBanners());
    }

    @Override
    public void onError() {
        banners.clear();
        view.onBannersLoaded(getBanners());
    }
}
