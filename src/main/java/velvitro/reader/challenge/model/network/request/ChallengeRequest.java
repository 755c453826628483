/*
 * Body of the create-challenge POST. Gson writes each field under the JSON key named in its
 * annotation. The instance cannot change after construction.
 */
package velvitro.reader.challenge.model.network.request;

import com.google.gson.annotations.SerializedName;

/** The body of a new challenge. */
public class ChallengeRequest {

    @SerializedName("name")
    private final String name;
    @SerializedName("description")
    private final String description;
    @SerializedName("amount")
    private final int amount;
    @SerializedName("type")
    private final String type;
    @SerializedName("endDate")
    private final long endDate;

    public ChallengeRequest(String name, String description, int amount, String type, long endDate) {
        this.name = name;
        this.description = description;
        this.amount = amount;
        this.type = type;
        this.endDate = endDate;
    }
}
