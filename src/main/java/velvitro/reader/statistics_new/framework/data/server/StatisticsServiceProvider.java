/*
 * Hands out a StatisticsService proxy that Retrofit creates anew on every call from the shared
 * ApiClient's Retrofit instance.
 */
package velvitro.reader.statistics_new.framework.data.server;

import velvitro.reader.utils.network.ApiClient;

public class StatisticsServiceProvider {

    private final ApiClient retrofitManager = ApiClient.getInstance();

    public StatisticsService getStatisticsService() {
        return retrofitManager.getRetrofit().create(StatisticsService.class);
    }
}
