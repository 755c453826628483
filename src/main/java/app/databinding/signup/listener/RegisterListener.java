package app.databinding.signup.listener;

/** The outcome of a sign-up request: the account's status, or the server's error. */
public interface RegisterListener {
    /**
     * Takes the error text the server sent.
     */
    void onRegisterError(String error);

    /**
     * Takes the new account's status.
     */
    void onRegisterSuccess(String status);
}
