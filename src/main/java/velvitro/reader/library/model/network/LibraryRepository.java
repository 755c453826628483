/*
 * Builds the checkout service from LibraryNetworkClient's Retrofit and posts the options as form
 * fields to the record's checkout path. The returned Single subscribes on the io scheduler and
 * emits the parsed CheckoutResponse.
 */
package velvitro.reader.library.model.network;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Single;
import rx.schedulers.Schedulers;

import velvitro.reader.library.model.network.response.CheckoutResponse;

/** Lends a record to the patron: the loan answered by the library becomes a bookshelf record. */
public class LibraryRepository {

    interface CheckoutService {
        @FormUrlEncoded
        @POST("/opac/api/v2/records/{recordId}/checkout")
        Single<CheckoutResponse> checkout(@Path("recordId") String recordId, @FieldMap Map<String, String> options);
    }

    private final LibraryNetworkClient client = new LibraryNetworkClient();

    public Single<CheckoutResponse> checkout(String recordId, Map<String, String> options) {
        // A new service proxy is created on each call. The caller chooses the thread results are
        // observed on.
        return client.create(CheckoutService.class).checkout(recordId, options).subscribeOn(Schedulers.io());
    }
}
