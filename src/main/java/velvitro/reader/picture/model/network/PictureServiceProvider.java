package velvitro.reader.picture.model.network;

import okhttp3.MultipartBody;
import retrofit2.http.DELETE;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import rx.Single;
import velvitro.reader.picture.model.network.entity.PictureResponse;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

/** The patron picture service of the library the user signed in to. */
public class PictureServiceProvider {

    public interface PictureService {
        @Multipart
        @POST("opac/api/v2/patrons/{userId}/picture")
        Single<PictureResponse> postPatronUserPicture(@Path("userId") String userId, @Part MultipartBody.Part picture);

        @DELETE("opac/api/v2/patrons/{userId}/picture")
        Single<PictureResponse> deletePatronUserPicture(@Path("userId") String userId);
    }

    public PictureService getService() {
        return ApiClient.getInstance().getRetrofit(PreferenceStore.getInstance().getLibraryUrl()).create(PictureService.class);
    }
}
