package velvitro.reader.main.model.network.dto.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import velvitro.reader.main.model.network.dto.BannerItem;

/** The catalog's front page as the library sets it: its banners and the seconds each one stays. */
public class CatalogConfig {

    @SerializedName("banners")
    private List<BannerItem> banners;
    @SerializedName("bannerInterval")
    private int bannerInterval;

    public List<BannerItem> getBanners() {
        return banners;
    }

    public int getBannerInterval() {
        return bannerInterval;
    }
}
