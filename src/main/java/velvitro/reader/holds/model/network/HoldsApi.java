/*
 * Creates Retrofit implementations of HoldsServices from the Retrofit held by
 * ApiClient.getInstance(), so hold requests use that client's base URL and settings.
 */
package velvitro.reader.holds.model.network;

import velvitro.reader.library.model.network.LibraryNetworkClient;
import velvitro.reader.utils.network.ApiClient;

public class HoldsApi {

    private final ApiClient apiClient;

    public HoldsApi() {

        this.apiClient      = ApiClient.getInstance();

        new LibraryNetworkClient();
    }

    /**
     * Method to get an instance of HolsServices
     *
     * @return Services
     */
    public HoldsServices createHoldsServices() {
        return this.apiClient.getRetrofit().create(HoldsServices.class);
    }

}
