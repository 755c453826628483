/*
 * Builds a DeactivateService against the activation base URL kept in string resources, using the
 * shared ApiClient.
 */
package velvitro.reader.deactivateDevice.model.network;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.network.ApiClient;

public class DeactivateServiceFactory {

    final ApiClient retrofit;

    public DeactivateServiceFactory() {
        retrofit = ApiClient.getInstance();
    }

    /**
     * Reads the URL and creates a new service proxy on every call.
     */
    public DeactivateService createService() {
        return retrofit.getRetrofit(App.getAppContext().getString(R.string.LIBRARY_ACTIVATION_URL))
                .create(DeactivateService.class);
    }
}
