/*
 * Reports the raw renewal response from the server, or a failure message.
 */
package app.databinding.library.domain;

import velvitro.reader.library.model.network.response.RenewalResponse;

public interface RenewalResponseListener {

    void onResponse(RenewalResponse response);

    void onFailure(String message);
}
