/*
 * JSON body for the session call, holding a fixed listener id and a one-element account id array
 * filled from the constructor.
 */
package velvitro.reader.findaway.model.network;

import com.google.gson.annotations.SerializedName;

public class SessionRequest {

    @SerializedName("external_listener_id")
    String externalListenerId = "Nubeplayer";

    @SerializedName("account_ids")
    final String[] accountIds = new String[1];

    public SessionRequest(String accountId) {
        accountIds[0] = accountId;
    }
}
