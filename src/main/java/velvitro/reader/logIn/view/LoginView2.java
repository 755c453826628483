package velvitro.reader.logIn.view;

/** The forgot-password screen: the reminder was sent, or the server refused it. */
public interface LoginView2 {
    void showRecoverPassSent();

    void showRecoverPassError(String error);
}
