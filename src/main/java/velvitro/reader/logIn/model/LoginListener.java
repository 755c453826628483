/*
 * Events a login attempt can report: failure, required device registration, loaded devices,
 * success with profile URL and library id, unsupported SSO, or an informational message.
 */
package velvitro.reader.logIn.model;

import java.util.List;

import velvitro.reader.logIn.model.network.device.RegisteredDevice;

public interface LoginListener {
    void onError(String message);
    void onRegistrationRequired();
    void onDevicesLoaded(List<RegisteredDevice> registeredDevices);
    void onLoginSuccess(String profileUrl, String libraryId);
    void onSsoUnsupported();
    void onInfo(String string);
}
