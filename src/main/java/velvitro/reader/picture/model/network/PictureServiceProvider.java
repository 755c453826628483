/*
 * Builds a PictureService from the shared ApiClient's Retrofit; each getService call creates a new
 * proxy.
 */
package velvitro.reader.picture.model.network;

import velvitro.reader.utils.network.ApiClient;

public class PictureServiceProvider {

    private final ApiClient apiClient;

    public PictureServiceProvider() {
        apiClient = ApiClient.getInstance();
    }

    public PictureService getService() {
        return apiClient.getRetrofit().create(PictureService.class);
    }
}
