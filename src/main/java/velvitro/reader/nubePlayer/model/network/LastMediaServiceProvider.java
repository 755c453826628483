/*
 * Creates a LastMediaService on each call from the configured API URL, so a changed configuration
 * applies to the next call.
 */
package velvitro.reader.nubePlayer.model.network;

import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

public class LastMediaServiceProvider {

    private final ApiClient apiClient;

    public LastMediaServiceProvider() {
        this.apiClient = ApiClient.getInstance();
    }

    public LastMediaService getLastMediaService() {
        String apiUrl = PreferenceStore.getInstance().getConfiguration().getApiUrl();
        // Retrofit requires a trailing slash on the base URL: "v1" becomes "v1/", while "v1/" is
        // kept unchanged.
        return apiClient.getRetrofit(apiUrl.concat(apiUrl.endsWith("/") ? "" : "/")).create(LastMediaService.class);
    }
}
