/*
 * Delivers the external login URL, or an error message.
 */
package velvitro.reader.logIn.model;

public interface ExternalLoginUrlCallback {

    void onError(String strUnexpectedError);

    void onSuccess(String url);
}
