package app.onboarding.api;

import m.j_2;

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
                .r(new j_2<Response<org.json.b>>() {
                    @Override
                    public void c(Response<org.json.b> jsonObjectResponse) {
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
