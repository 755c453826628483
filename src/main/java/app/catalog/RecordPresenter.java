/*
 * Drives a record detail screen by issuing RxJava requests through a RecordService and pushing
 * results into a RecordView, mostly through callback subscribers switched onto the Android main
 * thread. loadRecordDetails is the main path: it fetches the record and its availability together
 * and shows them, then loadRecord starts the physical-resource, rating, recommendation and
 * visit-registration requests. The remaining public methods are single user actions such as holds,
 * checkout, favorites, following authors and previews. Only the record-details and
 * recommendation-carousel subscriptions are kept in a list, so unsubscribeAll cancels those and
 * leaves the rest running.
 */
package app.catalog;

import app.catalog.callbacks.AddFavoriteCallback;
import app.catalog.callbacks.CancelHoldCallback;
import app.catalog.callbacks.CarouselCallback;
import app.catalog.callbacks.CheckoutHoldCallback;
import app.catalog.callbacks.FavoritesListCallback;
import app.catalog.callbacks.LibraryItemsCallback;
import app.catalog.callbacks.PhysicalRecordCallback;
import app.catalog.callbacks.PreviewCallback;
import app.catalog.callbacks.RecordDetailCallback;
import app.catalog.callbacks.RecordInfoCallback;
import app.catalog.callbacks.ResourceDataCallback;
import app.catalog.callbacks.ReviewsCallback;
import app.core.record.domain.model.RecordItem;
import app.library.callback.CheckoutCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.storage.holds.data.local.HoldEntity;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;

import velvitro.reader.base.view.App;
import velvitro.reader.library.model.network.LibraryService;
import velvitro.reader.record.model.network.RecordService;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.record.model.network.enums.RecommendationType;
import velvitro.reader.record.model.network.response.Availability;
import velvitro.reader.record.model.network.response.Record;
import velvitro.reader.domain.authors.AuthorInfo;
import velvitro.reader.domain.authors.FollowedAuthor;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader_kotlin.data.server.dto.author.AuthorResponse;

public class RecordPresenter {

    private RecordService apiClient;
    /**
     * Holds only the subscriptions that unsubscribeAll should cancel; requests that are not added
     * here keep delivering to the view after the screen stops.
     */
    private List<Subscription> subscriptions;

    public RecordPresenter() {
        apiClient = new RecordService();
        subscriptions = new ArrayList<>();
    }

    /**
     * Starts the secondary loads for a record and returns an empty Observable, so the outer
     * flatMap in loadRecordDetails completes without emitting. A null record means the fetch gave
     * no usable id: the empty state is shown, requests are keyed by the requested idResource
     * instead of the record's id, and no rating or visit is registered.
     */
    private Observable loadRecord(final RecordView view, final String idResource, final String from, final Record record) {
        if (record == null) {
            view.showEmptyRecord();
            loadPhysicalResource(idResource, view);
            if (PreferenceStore.getInstance().isRecommendationsEnabled()) {
                loadRecommendations(RecommendationType.RECOMMENDATIONS, view);
            }
            loadUserRecommendations(idResource, RecommendationType.ALSO_VIEWED, view);
            loadUserRecommendations(idResource, RecommendationType.ALSO_BOUGHT, view);
            return Observable.empty();
        }

        if (record.isPhysical()) {
            loadPhysicalResource(idResource, view);
        }

        // A non-empty isbns list selects the endpoint that takes no ISBN; otherwise the single
        // getIsbn value goes to loadRating, which calls isEmpty on it and so needs it non-null.
        if (record.getIsbns() != null && !record.getIsbns().isEmpty()) {
            loadRatingWithoutIsbn(record.getId(), view);
        } else {
            loadRating(record.getId(), record.getIsbn(), view);
        }

        if (PreferenceStore.getInstance().isRecommendationsEnabled()) {
            loadRecommendations(RecommendationType.RECOMMENDATIONS, view);
        }
        loadUserRecommendations(record.getId(), RecommendationType.ALSO_VIEWED, view);
        loadUserRecommendations(record.getId(), RecommendationType.ALSO_BOUGHT, view);
        // The visit is registered only for a record that was actually shown.
        registerVisit(record.getId(), record.getTitle(), from);
        return Observable.empty();
    }

    /**
     * Fire-and-forget: both handlers are empty, so any failure is dropped and the subscription is
     * not tracked.
     */
    private void registerVisit(String resourceId, String resourceTitle, String from) {
        Map<String, String> input = new HashMap<>();
        input.put("title", resourceTitle);
        input.put("from", from);

        apiClient.getRecordApi()
                .postRegisterRecordVisit(resourceId, input)
                .subscribe(response -> { }, throwable -> { });
    }

    /**
     * Any error becomes a fresh Availability, so the zip in loadRecordDetails still emits when
     * only the availability request fails.
     */
    private Single<Availability> getAvailability(String resourceId) {
        return apiClient.getRecordApi()
                .getRecordAvailability(resourceId, PreferenceStore.getInstance().getUserId())
                .onErrorReturn(throwable -> new Availability());
    }

    /**
     * Carousel for one resource; the subscription is tracked, so unsubscribeAll stops its delivery
     * to the view.
     */
    public void loadUserRecommendations(final String resourceId, final RecommendationType recommendationType,
                                        final RecordView view) {
        subscriptions.add(apiClient.getRecordApi()
                .getRecordRecomendationUser(resourceId, recommendationType.getValue())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CarouselCallback(view, recommendationType)));
    }

    /**
     * Creates a new LibraryService on each call and does not track the subscription.
     */
    public void loadLibraryBooks(String worldCatBookISBN, RecordView view) {
        LibraryService libraryService = new LibraryService();
        libraryService.getBooks(worldCatBookISBN)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LibraryItemsCallback(worldCatBookISBN, view));
    }

    /**
     * A null or empty id is sent as "0", and any error yields a new Record instead of an error
     * signal, so callers must check the returned record's id to tell whether it loaded.
     */
    public Single<Record> getRecord(String recordId) {
        recordId = (recordId == null || recordId.isEmpty()) ? "0" : recordId;
        return apiClient.getRecordApi().getRecord(recordId)
                .onErrorReturn(emptyRecord -> new Record());
    }

    public void loadReviews(final String isbn, final RecordView view) {
        apiClient.getRecordApi().getReviews(isbn).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ReviewsCallback(view));
    }

    /**
     * Converts the server's AuthorResponse into a FollowedAuthor holding its id and name before
     * calling back on the main thread.
     */
    public void followAuthor(String userId, String authorId, FollowAuthorCallback callback) {
        apiClient
                .getRecordApi()
                .postFollowAuthor(userId, authorId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<AuthorResponse>() {
            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(AuthorResponse authorResponse) {
                FollowedAuthor followedAuthor = new FollowedAuthor(authorResponse.getId(),
                        new AuthorInfo(authorResponse.getName()));
                callback.onSuccess(followedAuthor);
            }
        });
    }

    public void unfollowAuthor(String userId, String authorId, UnfollowAuthorCallback callback) {
        apiClient
                .getRecordApi()
                .postUnFollowAuthor(userId, authorId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<AuthorResponse>>() {
            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(List<AuthorResponse> authorResponse) {
                // The reply must hold at least one author, because only element 0 is read to build
                // the result.
                FollowedAuthor followedAuthor = new FollowedAuthor(authorResponse.get(0).getId(),
                        new AuthorInfo(authorResponse.get(0).getName()));
                callback.onSuccess(followedAuthor);
            }
        });
    }

    public boolean canUseLibraryFeature() {
        return PreferenceStore.getInstance().getConfiguration().isLibraryFeatureEnabled();
    }

    /**
     * Cancels each tracked subscription still live, then swaps in a new list so later loads start
     * from empty; untracked requests are unaffected.
     */
    public void unsubscribeAll() {
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        subscriptions = new ArrayList<>();
    }

    public void cancelHold(final String idResource, final RecordView view) {
        // The hold id comes from the local database, queried on the calling thread; with no stored
        // hold, no request is made and the view is told the cancel failed.
        HoldEntity holdItem = App.getDatabase().getHoldDao().getHoldItem(idResource);
        if (holdItem != null) {
            apiClient.getHoldApi()
                    .cancelHold(holdItem.getHoldId())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new CancelHoldCallback(view));
        } else {
            view.onHoldCancelFailed();
        }
    }

    public void loadExternalLink(
            String resourceID,
            RecordView view
    ) {
        apiClient.getRecordApi()
                .getExternalLink(resourceID)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RecordDetailCallback(view));
    }

    public void loadPhysicalResource(String idResource, RecordView view) {
        apiClient.getRecordApi()
                .getPhysicalReource(idResource)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PhysicalRecordCallback(view));
    }

    /**
     * Same fire-and-forget pattern as registerVisit, with only the origin in the body.
     */
    public void registerExternalVisit(String resourceId, String from) {
        Map<String, String> input = new HashMap<>();
        input.put("from", from);
        apiClient.getRecordApi().postRegisterRecordExternal(resourceId, input).subscribe(response -> { }, throwable -> { });
    }

    public void registerImageVisit(String resourceId, String from) {
        Map<String, String> input = new HashMap<>();
        input.put("from", from);
        apiClient.getRecordApi().postRegisterRecordImage(resourceId, input).subscribe(response -> { }, throwable -> { });
    }

    /**
     * Posts the resource id as the map body under the current user's id.
     */
    public void addFavorite(String resourceId, final RecordView view) {
        Map<String, String> favorite = new HashMap<>();
        favorite.put("resourceId", resourceId);

        apiClient.getFavoritesApi()
                .postFavorite(PreferenceStore.getInstance().getUserId(), favorite)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AddFavoriteCallback(view));
    }

    public void loadRecordDetails(String recordId, String from, final RecordView view) {
        // Zip waits for both the record and the availability; each is already turned from error
        // into a value, so the pair arrives even when either request fails.
        subscriptions.add(Observable.zip(getRecord(recordId).toObservable(),
                getAvailability(recordId).toObservable(),
                (record, availability) -> new Object[]{record, availability})
                .delay(150, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(object -> {
                    Record record = (Record) object[0];
                    // A record with a null or empty id counts as missing: null is passed on, and
                    // loadRecord then takes its empty branch using the requested id.
                    if (record != null && record.getId() != null && !record.getId().isEmpty()) {
                        view.showRecord(record);
                        view.showRecordState((Availability) object[1], true);
                        return Observable.just(record);
                    }
                    return Observable.just(null);
                })
                .delay(150, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(record -> loadRecord(view, recordId, from, record))
                .subscribe());
    }

    public void loadRecordAvailabilityIssue(String resourceId, String issueDate, final RecordView view) {
        apiClient
                .getRecordApi()
                .getRecordAvailabilityIssue(resourceId, issueDate)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RecordInfoCallback(view));
    }

    public void checkoutIssue(RecordItem item, String issueDate, final RecordView view) {
        Map<String, String> input = new HashMap<>();
        input.put("patronId", PreferenceStore.getInstance().getUserId());
        input.put("from", NavigationOrigin.RECORD_SCREEN.getValue());
        // issueDate is optional and is sent only when non-empty.
        if (issueDate != null && !issueDate.isEmpty()) {
            input.put("issueDate", issueDate);
        }

        // doOnSuccess tells a non-null view the record was registered before CheckoutCallback
        // receives the same success.
        apiClient.checkout(item.getId(), input).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess(empty -> {
            if (view != null) {
                view.onRecordRegistered();
            }
        }).subscribe(new CheckoutCallback(item, view));
    }

    public void removeFavoritesList(String idResource, RecordView recordView) {
        apiClient.getFavoritesApi()
                .deleteFavoritesList(
                        PreferenceStore.getInstance().getUserId(), idResource)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FavoritesListCallback(recordView));
    }

    /**
     * Builds the same body as checkoutIssue; on success a non-null view gets
     * onActionCompleted(CHECKOUT_HOLD) ahead of CheckoutHoldCallback.
     */
    public void placeHold(String resourceId, String issueDate, final RecordView view) {
        Map<String, String> input = new HashMap<>();
        input.put("patronId", PreferenceStore.getInstance().getUserId());
        input.put("from", NavigationOrigin.RECORD_SCREEN.getValue());
        if (issueDate != null && !issueDate.isEmpty()) {
            input.put("issueDate", issueDate);
        }
        apiClient.placeHold(resourceId, input)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(val -> {
                    if (view != null) {
                        view.onActionCompleted(RecordAction.CHECKOUT_HOLD);
                    }
                }).subscribe(
                new CheckoutHoldCallback(view)
        );
    }

    public void loadPreview(String recordId, String issueDate, final RecordView view) {
        // A null issueDate is sent as an empty string rather than null.
        issueDate = issueDate == null ? "" : issueDate;
        apiClient
                .getRecordApi()
                .getRecordPreview(
                        recordId,
                        issueDate,
                        NavigationOrigin.RECORD_SCREEN.getValue()
                ).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PreviewCallback(view));
    }

    public void loadRating(String resourceId, final String isbn, final RecordView view) {
        // When the isbn is empty the rating is requested with a key built from getLibraryId() +
        // getUserId() instead; the user id is also passed as its own argument.
        String resource = isbn.isEmpty() ?
                PreferenceStore.getInstance().getLibraryId() + PreferenceStore.getInstance().getUserId() :
                isbn;
        apiClient.getRecordApi().getRecordRating(resourceId, resource, PreferenceStore.getInstance().getUserId())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResourceDataCallback(view));
    }

    public void loadRatingWithoutIsbn(String resourceId, final RecordView view) {
        apiClient.getRecordApi().getRecordRatingWithoutISBN(resourceId, PreferenceStore.getInstance().getUserId())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResourceDataCallback(view));
    }

    /**
     * The type is only handed to CarouselCallback; the request itself depends on the user id
     * alone, not on any resource.
     */
    public void loadRecommendations(final RecommendationType type, final RecordView view) {
        subscriptions.add(apiClient.getRecordApi()
                .getRecordRecomendation(PreferenceStore.getInstance().getUserId())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CarouselCallback(view, type)));
    }

}
