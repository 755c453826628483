/*
 * Builds a RegisterService from the Retrofit that ApiClient returns for the client library's url.
 * The url is read on each createRegisterService call.
 */
package velvitro.reader.signUp.model.network;

import velvitro.reader.domain.ClientLibrary;
import velvitro.reader.utils.network.ApiClient;

public class RegisterApi {

    private ApiClient retrofit;
    private final ClientLibrary clientLibrary;

    public RegisterApi(ClientLibrary clientLibrary) {
        this.clientLibrary = clientLibrary;
        this.retrofit = ApiClient.getInstance();
    }

    public RegisterService createRegisterService() {
        return retrofit.getRetrofit(clientLibrary.url)
            .create(RegisterService.class);
    }
}
