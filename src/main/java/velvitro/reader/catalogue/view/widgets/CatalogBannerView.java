/*
 * Callbacks the banner strip exposes: delivery of loaded challenges, and opening either a record
 * by id or a URL.
 */
package velvitro.reader.catalogue.view.widgets;

import java.util.List;

import velvitro.reader.challenge.model.network.response.Challenge;

public interface CatalogBannerView {
    void openBanner(String resourceId);
    void openUrl(String url);
    void onBannersLoaded(List<Challenge> banners);
}
