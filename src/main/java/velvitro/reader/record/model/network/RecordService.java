package velvitro.reader.record.model.network;

import app.storage.holds.data.local.HoldEntity;
import velvitro.reader.base.view.App;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Single;
import rx.schedulers.Schedulers;
import velvitro.reader.favorites.model.network.FavoritesServices;
import velvitro.reader.holds.model.network.HoldsServices;
import velvitro.reader.holds.model.network.dto.HoldItem;
import velvitro.reader.library.model.network.response.CheckoutResponse;
import velvitro.reader.utils.PreferenceStore;

/** The record, hold and favorite APIs of the library, asked on behalf of the signed-in patron. */
public class RecordService {

    private final Retrofit retrofit;

    public RecordService() {
        // Every request is sent with the signed-in patron's id unless it already names a patronId;
        // with no stored id nothing is added.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String patronId = PreferenceStore.getInstance().getUserId();
            if (!patronId.isEmpty() && request.url().queryParameter("patronId") == null) {
                HttpUrl url = request.url().newBuilder().addQueryParameter("patronId", patronId).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }).build();
        // Retrofit rejects a base URL without a trailing slash, so one is appended, for example
        // "lib" becomes "lib/".
        String baseUrl = PreferenceStore.getInstance().getLibraryUrl();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    /**
     * Each call builds a new API proxy over the same client.
     */
    public RecordServices getRecordApi() {
        return retrofit.create(RecordServices.class);
    }

    public RecordServices getService() {
        return getRecordApi();
    }

    public HoldsServices getHoldApi() {
        return retrofit.create(HoldsServices.class);
    }

    public FavoritesServices getFavoritesApi() {
        return retrofit.create(FavoritesServices.class);
    }

    /** Borrows a record; a refusal carries the server's error code (a suspended card, an expired licence...). */
    public Single<CheckoutResponse> checkout(String recordId, Map<String, String> params) {
        // Any failure reaches the caller already passed through serverError.
        return getRecordApi().checkout(recordId, params)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(error -> Single.error(serverError(error)));
    }

    public Single<HoldItem> placeHold(String recordId, Map<String, String> params) {
        return getRecordApi().placeHold(recordId, params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(h -> App.getDatabase().getHoldsDao().insert(new HoldEntity(h.getId(), h.getRecordId(), h.isAvailable(),
                        h.getStartTime(), h.getNotifiedTime(), h.getAvailableUntilTime(), h.getStatus(), h.getIssueDate(),
                        h.getTitle(), h.getAuthor(), h.getCoverUrl(), h.getFormatKey(), h.getSpecialFormat(), h.getParentRecordId())))
                .onErrorResumeNext(error -> Single.error(serverError(error)));
    }

    /** An HTTP error as "CODE: message" from the server's error body. */
    static Throwable serverError(Throwable error) {
        // Errors that are not HTTP errors, or carry no body, are returned unchanged.
        if (!(error instanceof HttpException) || ((HttpException) error).response() == null
                || ((HttpException) error).response().errorBody() == null) {
            return error;
        }
        try {
            // Reading the error body consumes it, so it can be read only once.
            JsonObject body = JsonParser.parseString(((HttpException) error).response().errorBody().string()).getAsJsonObject();
            String code = body.has("code") ? body.get("code").getAsString() : "";
            String message = body.has("error") ? body.get("error").getAsString() : error.getMessage();
            // For example, code "X" with error "Y" gives "X: Y"; without a code only the message
            // is kept, and the original error stays as the cause.
            return new Exception(code.isEmpty() ? message : code + ": " + message, error);
        } catch (Exception unreadable) {
            // A body that is not a JSON object keeps the original error.
            return error;
        }
    }
}
