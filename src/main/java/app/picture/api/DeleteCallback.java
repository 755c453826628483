/*
 * Reports the outcome of deleting the profile picture: success, or an error message.
 */
package app.picture.api;

public interface DeleteCallback {
    void onSuccess();

    void onError(String error);
}
