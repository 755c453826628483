/*
 * Uploads or deletes the current user's profile picture through the picture service, keyed by the
 * user id in preferences. The stored profile picture value and its pending flag are updated to
 * match the result. A successful delete clears the stored value before notifying the caller. A
 * successful upload stores the server URL. A failed upload stores the local file path, sets
 * pending and reports the error.
 */
package app.picture.api;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

import rx.SingleSubscriber;

import velvitro.reader.picture.model.network.PictureServiceProvider;
import velvitro.reader.picture.model.network.entity.PictureResponse;
import velvitro.reader.utils.PreferenceStore;

public class PictureRepository {

    private final PictureServiceProvider pictureApi;

    public PictureRepository() {
        pictureApi = new PictureServiceProvider();
    }

    public void deletePicture(final DeleteCallback callback) {
        pictureApi.getService().deletePatronUserPicture(PreferenceStore.getInstance().getUserId())
                .doOnSuccess(s -> {
                    PreferenceStore.getInstance().setProfileUserValue("");
                    callback.onSuccess();
                })
                .doOnError(throwable -> callback.onError(throwable.getLocalizedMessage()))
                .subscribe(s -> { }, throwable -> { });
    }

    public void uploadPicture(final File file, final UploadCallback callback) {
        final RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        final MultipartBody.Part pictureRequest = MultipartBody.Part.createFormData("picture", file.getName(), requestFile);

        pictureApi.getService()
                .postPatronUserPicture(PreferenceStore.getInstance().getUserId(), pictureRequest)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<PictureResponse>() {
                    @Override
                    public void onSuccess(PictureResponse pictureResponse) {
                        // Success is not reported to the callback, which only has onError.
                        PreferenceStore.getInstance().setProfileUserPending(false);
                        PreferenceStore.getInstance().setProfileUserValue(pictureResponse.getUrl());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        PreferenceStore.getInstance().setProfileUserValue(file.getAbsolutePath());
                        PreferenceStore.getInstance().setProfileUserPending(true);
                        callback.onError(throwable.getLocalizedMessage());
                    }
                });
    }
}
