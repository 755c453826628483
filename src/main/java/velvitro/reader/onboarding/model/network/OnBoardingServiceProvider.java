package velvitro.reader.onboarding.model.network;

import velvitro.reader.utils.network.ApiClient;

public class OnBoardingServiceProvider {

    private final ApiClient apiClient;

    public OnBoardingServiceProvider() {
        apiClient = ApiClient.getInstance();
    }

    public OnBoardingService getService() {
        return apiClient.getRetrofit().create(OnBoardingService.class);
    }
}
