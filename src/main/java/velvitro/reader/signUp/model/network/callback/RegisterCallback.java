/*
 * Adapts the result of one registration request to RegisterListener. Success passes on the
 * response status, and any failure is reduced to a string message. With a null listener, both
 * outcomes do nothing.
 */
package velvitro.reader.signUp.model.network.callback;

import java.io.IOException;

import rx.SingleSubscriber;

import app.databinding.signup.listener.RegisterListener;

import velvitro.reader.signUp.model.network.response.RegisterResponse;

import retrofit2.HttpException;

public class RegisterCallback extends SingleSubscriber<RegisterResponse> {

    private final RegisterListener callback;

    public RegisterCallback(RegisterListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable throwable) {
        if (callback != null) {
            if (throwable instanceof HttpException) {
                // Forward the server's error body to the listener
                try {
                    // For HTTP errors the raw error body text is passed on, for example the body
                    // of a 4xx reply. If reading that body throws IOException, that exception's
                    // message is sent instead.
                    String errorBody = ((HttpException) throwable).response().errorBody().string();
                    callback.onRegisterError(errorBody);
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onRegisterError(e.getLocalizedMessage());
                }
            } else {
                // Other failures, such as network errors, pass the throwable's localized message,
                // which may be null.
                callback.onRegisterError(throwable.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onSuccess(RegisterResponse registerResponse) {
        if (callback != null) {
            callback.onRegisterSuccess(registerResponse.getStatus());
        }
    }
}
