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
                .e(s -> {
                    PreferenceStore.getInstance().setProfileUserValue("");
                    callback.onSuccess();
                })
                .c(throwable -> callback.onError(throwable.getLocalizedMessage()))
                .p();
    }

    public void uploadPicture(final File file, final UploadCallback callback) {
        final RequestBody requestFile = RequestBody.create(MediaType.d("image/*"), file);

        final MultipartBody.Part pictureRequest = MultipartBody.Part.createFormData("picture", file.getName(), requestFile);

        pictureApi.getService()
                .postPatronUserPicture(PreferenceStore.getInstance().getUserId(), pictureRequest)
                .l(rx.android.schedulers.AndroidSchedulers.mainThread())
                .r(new SingleSubscriber<PictureResponse>() {
                    @Override
                    public void c(PictureResponse pictureResponse) {
                        PreferenceStore.getInstance().setProfileUserPending(false);
                        PreferenceStore.getInstance().setProfileUserValue(pictureResponse.getUrl());
                    }

                    @Override
                    public void b(Throwable throwable) {
                        PreferenceStore.getInstance().setProfileUserValue(file.getAbsolutePath());
                        PreferenceStore.getInstance().setProfileUserPending(true);
                        callback.onError(throwable.getLocalizedMessage());
                    }
                });
    }
}
