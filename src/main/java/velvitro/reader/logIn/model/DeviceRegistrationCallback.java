/*
 * Reports whether device registration completed or failed with a message.
 */
package velvitro.reader.logIn.model;

public interface DeviceRegistrationCallback {

    void onError(String strUnexpectedError);

    void onCompleted();
}
