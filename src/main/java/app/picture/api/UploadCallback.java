/*
 * Receives the error message when a profile picture upload fails.
 */
package app.picture.api;

public interface UploadCallback {

    void onError(String error);
}
