/*
 * Callbacks a catalogue screen exposes to its presenter, which receives the screen as a
 * constructor argument. They cover delivering data, loading and refresh state, the banner area,
 * and navigation to a record or catalogue item.
 */
package velvitro.reader.catalogue.view;

import app.core.record.domain.model.RecordItem;
import app.databinding.catalog.model.data.CatalogItem;

import velvitro.reader.catalogue.model.network.response.CatalogResponse;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;

public interface CatalogView {

    void showCatalog(CatalogResponse catalog);

    void setLoading(boolean loading);

    void reloadBanners();

    void setRefreshing(boolean isRefresh );

    void removeBanner();

    void openRecord(RecordItem record, NavigationOrigin navTag);

    void showCatalogItem(CatalogItem item);

    void stopRefreshing();

    void refreshContent();
}
