/*
 * Tells the onboarding service that a patron skipped onboarding, and reports the outcome to a
 * callback.
 */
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
                .subscribe(new SingleSubscriber<Response<org.json.JSONObject>>() {
                    @Override
                    public void onSuccess(Response<org.json.JSONObject> jsonObjectResponse) {
                        // Any reply that arrives counts as success whatever its HTTP status,
                        // unlike OnBoardingSender, which checks isSuccessful.
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only transport-level failures reach here. The message may be null.
                        callback.onError(throwable.getLocalizedMessage());
                    }
                });

    }

    public interface SkipCallback {
        void onSuccess();

        void onError(String error);
    }
}
