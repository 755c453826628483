/*
 * Posts a patron's onboarding answers through the onboarding service and reports the outcome to a
 * callback. Both transport failures and non-success HTTP replies end in onError with a text
 * message.
 */
package app.onboarding.api;

import java.util.List;

import rx.SingleSubscriber;

import velvitro.reader.onboarding.model.network.OnBoardingService;
import velvitro.reader.onboarding.model.network.OnBoardingServiceProvider;
import velvitro.reader.onboarding.model.network.dto.QuestionResponse;

import retrofit2.Response;

public class OnBoardingSender {

    private final OnBoardingService service;

    public OnBoardingSender() {
        service = new OnBoardingServiceProvider().getService();
    }

    public void sendResponses(String patronId, List<QuestionResponse> responses, final ResponsesCallback callback) {
        service.postSendResponse(patronId, responses)
                .subscribe(new SingleSubscriber<Response<List<QuestionResponse>>>() {
                    @Override
                    public void onSuccess(Response<List<QuestionResponse>> listResponse) {
                        // Only 2xx codes count as success. Any other status is reported as text,
                        // such as "HTTP 500 Internal Server Error".
                        if (listResponse.isSuccessful()) {
                            callback.onSuccess();
                        } else {
                            callback.onError("HTTP " + listResponse.code() + " " + listResponse.message());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // getLocalizedMessage can be null, so callbacks may receive a null error
                        // string.
                        callback.onError(throwable.getLocalizedMessage());
                    }
                });

    }

    public interface ResponsesCallback {
        void onSuccess();

        void onError(String error);
    }
}
