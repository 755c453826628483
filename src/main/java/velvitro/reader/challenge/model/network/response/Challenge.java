/*
 * Gson fills this model from a challenge response by the annotated keys. A key missing from the
 * JSON leaves its field at the Java default: null, 0 or false. The adapter formats endDate as
 * epoch milliseconds and hides the delete control when status is "FINISHED".
 */
package velvitro.reader.challenge.model.network.response;

import com.google.gson.annotations.SerializedName;

/** A reading challenge of the patron's library: a target amount of a kind of activity to reach before a deadline. */
public class Challenge {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("type")
    private String type;
    @SerializedName("amount")
    private int amount;
    @SerializedName("progress")
    private int progress;
    @SerializedName("startDate")
    private long startDate;
    @SerializedName("endDate")
    private long endDate;
    @SerializedName("status")
    private String status;
    @SerializedName("role")
    private String role;
    @SerializedName("deleteBlocked")
    private boolean deleteBlocked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public int getProgress() {
        return progress;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getStatus() {
        return status;
    }

    public String getRole() {
        return role;
    }

    public boolean isDeleteBlocked() {
        return deleteBlocked;
    }

    /**
     * Needs a positive target. Amount 0 with progress 0 is not completed. Amount 5 with progress 5
     * or 7 is completed, and amount 5 with progress 4 is not.
     */
    public boolean isCompleted() {
        return amount > 0 && progress >= amount;
    }
}
