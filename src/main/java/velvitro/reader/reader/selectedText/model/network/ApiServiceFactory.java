/*
 * Builds Retrofit proxies for the translation and wiki endpoints, both against the same base URL
 * read from the BASE_URL string resource through the shared ApiClient instance.
 */
package velvitro.reader.reader.selectedText.model.network;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.network.ApiClient;

public class ApiServiceFactory {

    final ApiClient retrofitFactory = ApiClient.getInstance();

    /**
     * Each call asks ApiClient for a Retrofit and creates a new service proxy from it.
     */
    public ClientTranslateService getTranslateService() {
        return retrofitFactory.getRetrofit(App.getAppContext().getString(R.string.BASE_URL))
                .create(ClientTranslateService.class);
    }

    public ClientWikiService getWikiService() {
        return retrofitFactory.getRetrofit(App.getAppContext().getString(R.string.BASE_URL))
                .create(ClientWikiService.class);
    }

}
