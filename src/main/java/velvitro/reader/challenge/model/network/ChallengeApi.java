/*
 * Calls the library server's challenge endpoints through Retrofit. Each public method builds the
 * service, reads the stored user id at call time, and wraps the call with onMain. Work therefore
 * runs on the io scheduler and results reach subscribers on the Android main thread. Patron
 * challenges carry the user id in the path. Group challenges carry the group id in the path and
 * the user id as a query parameter.
 */
package velvitro.reader.challenge.model.network;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.challenge.model.network.request.ChallengeRequest;
import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.model.network.response.ChallengeResult;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

/** The challenges of the patron and of the patron's group (library) on the library server; results come on the main thread. */
public class ChallengeApi {

    /**
     * Retrofit turns each annotated method into an HTTP request. Path values fill the braces and
     * Query values are appended as query parameters.
     */
    interface ChallengeService {
        @GET("/opac/api/v2/patrons/{userId}/challenges")
        Observable<List<Challenge>> getChallenges(@Path("userId") String userId);

        @GET("/opac/api/v2/groups/{groupId}/challenges")
        Observable<List<Challenge>> getGroupChallenges(@Path("groupId") String groupId, @Query("userId") String userId);

        /**
         * Every entry of params becomes one more query parameter, so the caller chooses the paging
         * keys and their values.
         */
        @GET("/opac/api/v2/groups/{groupId}/challenges/history")
        Observable<ChallengeResult> getChallengePage(@Path("groupId") String groupId, @Query("userId") String userId,
                                                     @QueryMap Map<String, String> params);

        @DELETE("/opac/api/v2/groups/{groupId}/challenges/{challengeId}")
        Observable<String> deleteChallenge(@Path("groupId") String groupId, @Path("challengeId") String challengeId,
                                           @Query("userId") String userId);

        @POST("/opac/api/v2/groups/{groupId}/challenges")
        Observable<Challenge> createChallenge(@Path("groupId") String groupId, @Query("userId") String userId,
                                              @Body ChallengeRequest request);
    }

    /**
     * Builds a service from the shared Retrofit instance on every call, so a change to that
     * instance applies to the next request.
     */
    private ChallengeService service() {
        return ApiClient.getInstance().getRetrofit().create(ChallengeService.class);
    }

    /**
     * Read on each request rather than cached, so requests follow the user id stored at that
     * moment.
     */
    private static String userId() {
        return PreferenceStore.getInstance().getUserId();
    }

    /**
     * subscribeOn moves the network call to the io scheduler. observeOn delivers onNext and
     * onError on the main thread, where views may be touched.
     */
    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Challenge>> getChallenges() {
        return onMain(service().getChallenges(userId()));
    }

    public Observable<List<Challenge>> getGroupChallenges(String groupId) {
        return onMain(service().getGroupChallenges(groupId, userId()));
    }

    public Observable<ChallengeResult> getChallengePage(String groupId, Map<String, String> params) {
        return onMain(service().getChallengePage(groupId, userId(), params));
    }

    /** Removes the challenge; the answer is the server's status of it. */
    public Observable<String> getChallengeDetails(String groupId, String challengeId) {
        return onMain(service().deleteChallenge(groupId, challengeId, userId()));
    }

    public Observable<Challenge> createChallenge(String groupId, ChallengeRequest request) {
        return onMain(service().createChallenge(groupId, userId(), request));
    }
}
