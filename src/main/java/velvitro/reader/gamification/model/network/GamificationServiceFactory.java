/*
 * Turns the shared ApiClient Retrofit instance into a GamificationService proxy, and each
 * createService call builds a new proxy.
 */
package velvitro.reader.gamification.model.network;

import velvitro.reader.utils.network.ApiClient;

public class GamificationServiceFactory {
    final ApiClient apiClient = ApiClient.getInstance();

    public GamificationService createService() {
        return apiClient.getRetrofit().create(GamificationService.class);
    }
}
