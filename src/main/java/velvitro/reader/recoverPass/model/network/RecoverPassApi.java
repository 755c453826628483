/*
 * Builds the Retrofit service for password recovery, aimed at the library URL that PreferenceStore
 * returns on each createService call.
 */
package velvitro.reader.recoverPass.model.network;

import velvitro.reader.utils.network.ApiClient;
import velvitro.reader.utils.PreferenceStore;

public class RecoverPassApi {

    final ApiClient retrofit = ApiClient.getInstance();

    public RecoverPassService createService() {
        return this.retrofit.buildRetrofit(
                PreferenceStore.getInstance().getLibraryUrl()).create(RecoverPassService.class);
    }
}
