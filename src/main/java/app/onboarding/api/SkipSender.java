package app.onboarding.api;

import rx.SingleSubscriber;

import velvitro.reader.onboarding.model.network.OnBoardingService;
import velvitro.reader.onboarding.model.network.OnBoardingServiceProvider;

import retrofit2.Response;

public class SkipSender {

    private final OnBoardingService service;

    public SkipSender() {
        service = new OnBoardingServiceProvider().getService();
    }

    public void sendSkip(String patronId, final SkipCallback callback) {
        service.postSkipResponse(patronId)
                .r(new SingleSubscriber<Response<org.json.JSONObject>>() {
                    @Override
                    public void c(Response<org.json.JSONObject> jsonObjectResponse) {
                        callback.onSuccess();
                    }

                    @Override
                    public void b(Throwable throwable) {
                        callback.onError(throwable.getLocalizedMessage());
                    }
                });

    }

    public interface SkipCallback {
        void onSuccess();

        void onError(String error);
    }
}
