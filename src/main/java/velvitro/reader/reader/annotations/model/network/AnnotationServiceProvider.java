/*
 * Creates AnnotationReaderService implementations through ApiClient, pointed at the base URL held
 * in the app's string resources.
 */
package velvitro.reader.reader.annotations.model.network;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.network.ApiClient;

public class AnnotationServiceProvider {

    private final ApiClient retrofitBuilder;

    public AnnotationServiceProvider(String token) {

        retrofitBuilder = ApiClient.getInstance();
    }

    public AnnotationReaderService createService() {
        // The base URL is read from resources again on each createService call.
        return retrofitBuilder
                .baseUrl(App.getAppContext().getString(R.string.BASE_URL))
                .create(AnnotationReaderService.class);
    }
}
