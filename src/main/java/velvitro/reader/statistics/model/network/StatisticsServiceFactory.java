/*
 * Creates StatisticsService implementations from the shared ApiClient's Retrofit instance; each
 * createService call builds a new proxy.
 */
package velvitro.reader.statistics.model.network;

import velvitro.reader.utils.network.ApiClient;

public class StatisticsServiceFactory {
    private final ApiClient client;

    public StatisticsServiceFactory() {
        this.client = ApiClient.getInstance();
    }

    public StatisticsService createService() {
        return client.getRetrofit().create(StatisticsService.class);
    }
}
