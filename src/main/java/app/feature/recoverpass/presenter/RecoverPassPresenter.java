/*
 * Sends a password-recovery request for the given identifier and reports the outcome to the view
 * on the main thread. A failed call is shown with the server's own error body when there is one,
 * and otherwise with the message LoginObserver builds.
 */
package app.feature.recoverpass.presenter;

import rx.android.schedulers.AndroidSchedulers;
import velvitro.reader.logIn.model.observers.LoginObserver;
import velvitro.reader.logIn.view.LoginView2;
import velvitro.reader.recoverPass.model.network.RecoverPassApi;

/** Asks the library to send the password reminder for a card number or e-mail. */
public class RecoverPassPresenter {

    private final LoginView2 view;
    private final RecoverPassApi api = new RecoverPassApi();

    public RecoverPassPresenter(LoginView2 view) {
        this.view = view;
    }

    public void sendRecoverPass(String identifier) {
        api.createService().sendRecoverPass(identifier)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sent -> view.showRecoverPassSent(), error -> view.showRecoverPassError(errorText(error)));
    }

    private static String errorText(Throwable error) {
        // Only an HTTP error that has a body gives the server's text; other errors, and a body
        // that can't be read, fall through to the generic message.
        if (error instanceof retrofit2.HttpException && ((retrofit2.HttpException) error).response().errorBody() != null) {
            try {
                return ((retrofit2.HttpException) error).response().errorBody().string();
            } catch (java.io.IOException ignored) {
            }
        }
        return LoginObserver.errorMessage(error);
    }
}
