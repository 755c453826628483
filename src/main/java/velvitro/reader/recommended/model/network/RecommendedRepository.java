/*
 * Loads a user's recommendations and requests loans of recommended records, sending results to a
 * RecommendedCallback through RxJava subscribers on the Android main thread. loadRecommended gets
 * the recommendation list and keeps only the records that have items and available copies, asking
 * for each record's availability in turn. The subscribers then handle storage and any messages
 * shown to the user. checkoutRecommended hands the loan request to LibraryRepository and lets
 * RequestRecommendedCheckoutSubscriber turn the outcome into messages.
 */
package velvitro.reader.recommended.model.network;

import app.databinding.recommended.model.RecommendedCallback;
import app.databinding.recommended.model.db.RecommendedEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Single;

import velvitro.reader.library.model.network.LibraryRepository;
import velvitro.reader.recommended.model.network.response.RecommendedItem;
import velvitro.reader.recommended.model.subscribers.RecommendedSubscriber;
import velvitro.reader.recommended.model.subscribers.RequestRecommendedCheckoutSubscriber;
import velvitro.reader.record.model.network.RecordService;
import velvitro.reader.record.model.network.response.Availability;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.utils.network.ApiClient;
import velvitro.reader.utils.PreferenceStore;

public class RecommendedRepository {

    private LibraryRepository libraryService;
    private final ApiClient retrofit;

    public RecommendedRepository() {
        // The shared ApiClient instance supplies the Retrofit object that createService uses.
        retrofit = ApiClient.getInstance();
        libraryService = new LibraryRepository();
    }

    private RecommendedServices createService() {
        // A new service proxy is created on each call rather than kept in a field.
        return retrofit.getRetrofit().create(RecommendedServices.class);
    }

    /**
     * Realiza una pedido de un recomendado
     */
    public void checkoutRecommended(final RecommendedEntity item,
                                    final RecommendedCallback callback) {
        Map<String, String> options = new HashMap<>();
        // The patron is always the stored user id, and the origin is reported as the record screen
        // even when the request comes from recommendations.
        options.put("patronId", PreferenceStore.getInstance().getUserId());
        options.put("from", NavigationOrigin.RECORD_SCREEN.getValue());
        libraryService.checkout(item.getRecordId(),
            options)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new RequestRecommendedCheckoutSubscriber(item, callback));
    }


    public void loadRecommended(final RecommendedCallback callback) {
        // A failure of the recommendations request is replaced by a null value, so it is not
        // passed on as an error from this step.
        createService().recommended(PreferenceStore.getInstance().getUserId())
            .onErrorResumeNext(throwable -> Single.just(null))
            .flatMap(recommendedItems -> {
                // Keep only the recommendations that currently have availability
                List<RecommendedItem> resultItems = new ArrayList<>();
                for (RecommendedItem recommended : recommendedItems) {
                    // Each record needs its own availability request, which is awaited with
                    // toBlocking before the next one starts, so lookups run one after another.
                    Availability availability = new RecordService()
                        .getService().getRecordAvailability(recommended.getRecordId(), PreferenceStore.getInstance().getUserId())
                        .onErrorReturn(t -> new Availability()).toBlocking().value();
                    // Both conditions are needed: a record with 2 items but 0 available copies is
                    // dropped, and so is one with no items.
                    if (availability.getItems().size() > 0 && availability.getAvailableCopies() > 0) {
                        resultItems.add(recommended);
                    }
                }
                return Single.just(resultItems);
            })
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new RecommendedSubscriber(callback));
    }
}
