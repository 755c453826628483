/*
 * Builds Retrofit services for two base addresses and wraps the two calls made through them.
 * Resources come from the library address held in PreferenceStore, and each response is also saved
 * locally as JSON. Sessions come from the public API address in the app's string resources. Each
 * call builds a new service from the shared ApiClient instance.
 */
package velvitro.reader.findaway.model.network;

import android.app.ActivityThread;

import core.app.audio.data.storage.ResourceStorage;
import app.databinding.library.domain.book.BookRecord;

import es.velvitro.edutecarm.R;

import rx.Single;

import velvitro.reader.findaway.model.network.response.ResourcesResponse;
import velvitro.reader.findaway.model.network.response.SessionResponse;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

/*
 * Data repository. Manages all data communication performed using Retrofit2
 */
public class FindawayRepository {

    private final ApiClient factory;

    public FindawayRepository() {
        factory = ApiClient.getInstance();
    }

    /**
     * The library URL is read on every call, so a changed preference applies to the next request.
     */
    public FindawayNetworkService createService() {
        return factory.getRetrofit(PreferenceStore.getInstance().getLibraryUrl()).create(FindawayNetworkService.class);
    }

    public FindawayNetworkService createPublicService() {
        // Gets the application statically through ActivityThread instead of taking a Context from
        // the caller.
        return factory.getRetrofit(ActivityThread.currentApplication().getString(R.string.findawayApiUrl)).create(FindawayNetworkService.class);
    }

    public Single<ResourcesResponse> fetchResources(BookRecord bookInfo) {
        // The book record's resource URL goes through @Url, so it decides the full request
        // address.
        return createService().getFindawayResources(bookInfo.getResourceUrl())
            .flatMap(resources -> {
                // Each successful response is serialized back to JSON with a new Gson and saved
                // against the book before it is passed on unchanged; a failed request never
                // reaches this save.
                ResourceStorage storage = new ResourceStorage();
                storage.save(bookInfo, new com.google.gson.Gson().toJson(resources, ResourcesResponse.class));
                return Single.just(resources);
            });
    }

    public Single<SessionResponse> fetchSession(String accountId) {
        // The single account id is wrapped in a SessionRequest, which sends it as a one-element
        // array.
        SessionRequest sessionRequest = new SessionRequest(accountId);
        return createPublicService().getFindawaySession(sessionRequest);
    }
}
