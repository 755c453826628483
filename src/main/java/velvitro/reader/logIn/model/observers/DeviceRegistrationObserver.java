/*
 * Subscribed to a device registration stream, it stores each emitted device's activation id in
 * PreferenceStore and reports completion to the callback. An HTTP error with a body is passed on
 * as that body's text. Any other error, or a body that cannot be read, passes the exception's
 * localized message, which becomes the text "null" when absent.
 */
package velvitro.reader.logIn.model.observers;

import retrofit2.HttpException;
import rx.Subscriber;
import velvitro.reader.logIn.model.DeviceRegistrationCallback;
import velvitro.reader.logIn.model.network.device.RegisteredDevice;
import velvitro.reader.utils.PreferenceStore;

/** Keeps the activation of this device; a refusal reaches the callback as the server's error body (JSON). */
public class DeviceRegistrationObserver extends Subscriber<RegisteredDevice> {

    private final DeviceRegistrationCallback callback;

    public DeviceRegistrationObserver(DeviceRegistrationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(RegisteredDevice device) {
        // A missing activation id arrives as "" from the getter, so the stored id is overwritten
        // with an empty string.
        PreferenceStore.getInstance().setActivationId(device.getActivationId());
    }

    @Override
    public void onCompleted() {
        callback.onCompleted();
    }

    @Override
    public void onError(Throwable error) {
        if (error instanceof HttpException && ((HttpException) error).response().errorBody() != null) {
            try {
                callback.onError(((HttpException) error).response().errorBody().string());
                // Returns so the fallback message is not sent as a second error.
                return;
            } catch (Exception ignored) {
            }
        }
        callback.onError(String.valueOf(error.getLocalizedMessage()));
    }
}
