/*
 * Runs the purchase-suggestion requests for the library URL and user id stored in preferences, and
 * reports each result or error to a listener. Add and delete copy the record the server sends back
 * into the local suggestion table before the listener is told, so the listener sees the local
 * store already updated. Loading a search page hands the whole page to the listener first. It then
 * starts two side lookups, one for suggestion counts per record id and one for library
 * availability per ISBN, and each reports through its own callback. The only state kept between
 * calls is the DAO and the ApiClient.
 */
package velvitro.reader.suggestPurchase.model.network;

import android.text.TextUtils;

import app.book.suggestion.SuggestionListener;
import app.book.suggestion.UserSuggestionsListener;
import app.database.dao.SuggestionDao;
import app.database.entity.SuggestionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.response.RecordResponse;
import velvitro.reader.suggestPurchase.model.network.entity.SuggestionRecord;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

public class SuggestionManager {

    private final ApiClient serviceFactory = ApiClient.getInstance();
    /**
     * Local table that add and delete keep in step with the server. It is taken from the app
     * database once, when the manager is built.
     */
    private SuggestionDao userData;

    public SuggestionManager() {
        this.userData = App.getDatabase().getSuggestionDao();
    }


    /**
     * Deletes suggestion id for the user stored in preferences. On success, onSuggestAdded removes
     * the returned record locally and passes it to onSuggestionUpdated.
     */
    public void deleteSuggestion(String id, SuggestionListener callback) {
        createService().deleteAddSuggest(PreferenceStore.getInstance().getUserId(), id)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(suggestionRecord -> onSuggestAdded(callback, suggestionRecord))
                .onErrorReturn(e -> {
                    // doOnSuccess sits before onErrorReturn, so an error skips it, goes to the
                    // callback, and the chain ends with null instead of an error. That leaves the
                    // bare subscribe() nothing to rethrow.
                    callback.onError(e);
                    return null;
                })
                .subscribe();
    }

    /**
     * The fields passed to delete come from the server's reply, not from the id given to
     * deleteSuggestion.
     */
    private void onSuggestAdded(SuggestionListener callback, SuggestionRecord suggestionRecord) {
        this.userData.delete(new SuggestionEntity(suggestionRecord.getSuggestionId(),
                suggestionRecord.getRecordInfo(), suggestionRecord.getTitle(),
                suggestionRecord.getAuthor(), suggestionRecord.getCreationDate(),
                suggestionRecord.getModificationDate(), suggestionRecord.getStatus()));

        callback.onSuggestionUpdated(suggestionRecord);
    }

    /**
     * Posts the record for the stored user. handleAddResponse then stores the reply locally or
     * reports an error.
     */
    public void addSuggestion(SuggestionRecord record, SuggestionListener callback) {
        createService().requestAddSuggest(PreferenceStore.getInstance().getUserId(), record)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(suggestionRecord -> handleAddResponse(callback, suggestionRecord))
                .onErrorReturn(e -> {
                    callback.onError(e);
                    return null;
                })
                .subscribe();
    }

    private void handleAddResponse(SuggestionListener callback, SuggestionRecord suggestionRecord) {
        // A null reply is reported as an error with an empty Throwable, and nothing is inserted.
        if (suggestionRecord == null) {
            callback.onError(new Throwable());
        } else {
            this.userData.insert(new SuggestionEntity(suggestionRecord.getSuggestionId(),
                    suggestionRecord.getRecordInfo(), suggestionRecord.getTitle(),
                    suggestionRecord.getAuthor(), suggestionRecord.getCreationDate(),
                    suggestionRecord.getModificationDate(), suggestionRecord.getStatus()));
            callback.onSuggestionUpdated(suggestionRecord);
        }
    }

    /**
     * If enableCheckout is true, the checkout listing is used: query is sent as collectionId and
     * the fixed exact and oplace flags are left out. Otherwise query is plain search text.
     */
    public void loadSuggestions(int offset, int limit, String facets, String query, boolean enableCheckout, SuggestionListener loadList) {
        (enableCheckout ? createService().requestSuggestionListCheckout(offset, limit, facets,
                query) : createService().requestSuggestionList(offset, limit, facets,
                query)).flatMap(searchResponse ->{
                    // Both flatMaps run before observeOn, so this callback and the side lookups
                    // run on whatever thread the request emits on. Only errors are moved to the
                    // main thread.
                    loadList.onSearchResultsLoaded(searchResponse);
                    return rx.Single.just(searchResponse.getRecords());
        }).flatMap(records -> loadRecordDetails(loadList, records))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(e -> {
                    // Any failure in the list request or in the chain is reported here, and the
                    // chain ends with null.
                    loadList.onError(e);
                    return null;
                })
                .subscribe();
    }

    /**
     * Collects non-empty record ids and ISBNs, starts the count and availability lookups at once,
     * and returns the unchanged list. For records with ids A, empty and B, the count lookup is
     * sent recordId=A,B.
     */
    private rx.Single<List<RecordResponse>> loadRecordDetails(SuggestionListener callback, List<RecordResponse> recordList) {

        List<String> listIds_nInf = new ArrayList<>();
        List<String> listIds_isbn = new ArrayList<>();
        for (final RecordResponse recordItem : recordList) {
            if (!recordItem.getRecordId().isEmpty())
                listIds_nInf.add(recordItem.getRecordId());
            if (!recordItem.getIsbn().isEmpty())
                listIds_isbn.add(recordItem.getIsbn());
        }

        // Fetch suggestion counts and library availability for the listed records
        rx.Single.just(createService().requestSuggestionRecord(TextUtils.join(",", listIds_nInf))
                .toObservable().subscribe(listIdsResponse -> {
                    // subscribe() above has already sent the request while this Single was being
                    // built. A null body, as Retrofit gives for a non-2xx reply, produces no
                    // callbacks.
                    if (listIdsResponse.body() != null) {
                        // The body is read as record id to count, and each count is turned into
                        // text with String.valueOf.
                        for (Map.Entry<String, Object> entry : ((Map<String, Object>) listIdsResponse.body()).entrySet()) {
                            String suggestionRecordId = entry.getKey();
                            String number = String.valueOf(entry.getValue());
                            callback.onSuggestionCountLoaded(suggestionRecordId, number);
                        }
                    }
                }, e -> { }));
        // Same pattern keyed by ISBN. The empty error handler means a failed lookup just leaves
        // those rows without availability.
        rx.Single.just(createService().requestSuggestionCheck(TextUtils.join(",", listIds_isbn))
                .toObservable().subscribe(listIdsResponse -> {
                    if (listIdsResponse.body() != null) {
                        for (Map.Entry<String, Boolean> entry : ((Map<String, Boolean>) listIdsResponse.body()).entrySet()) {
                            String tbIsbn = entry.getKey();
                            Boolean isIn = entry.getValue();
                            callback.onLibraryAvailabilityLoaded(tbIsbn, isIn);
                        }
                    }
                }, e -> { }));

        // Returned at once without waiting for either lookup, so the page carries on even if they
        // are slow or fail.
        return rx.Single.just(recordList);
    }

    /**
     * onErrorReturn comes before doOnSuccess, so a failure becomes an empty list. The listener is
     * called on both paths and cannot tell an error from having no suggestions.
     */
    public void loadUserSuggestions(UserSuggestionsListener listener) {
        createService().requestSuggestionUser(PreferenceStore.getInstance().getUserId())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(e -> new ArrayList<>())
                .doOnSuccess(listener::onUserSuggestionsLoaded)
                .subscribe();
    }

    /**
     * Asks ApiClient for a Retrofit set to the library URL currently in preferences, and creates
     * the service on every call, so a changed URL is used by the next request.
     */
    private SuggestionService createService() {
        return this.serviceFactory.getRetrofit(PreferenceStore.getInstance().getLibraryUrl())
                .create(SuggestionService.class);
    }
}
