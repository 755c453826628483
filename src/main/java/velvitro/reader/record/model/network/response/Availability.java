/*
 * Gson model of a record's availability: counts, the patron's loan and hold state, dates and
 * copies. Missing numbers read as 0 and missing booleans as false, while missing lists read as
 * empty.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Copies of a record (or of one issue) in the patron's library and where the patron stands with it. */
public class Availability {
    @SerializedName("details") private String details;
    @SerializedName("copyId") private String copyId;
    @SerializedName("location") private String location;
    @SerializedName("code") private String code;
    @SerializedName("status") private String status;
    /**
     * Gson leaves primitives at their Java default when a key is absent, so 0 here can mean either
     * "none" or "not sent".
     */
    @SerializedName("count") private int count;
    /**
     * A holdPosition of 0 is also what an absent key gives, so it cannot tell "no hold" from
     * "position not sent".
     */
    @SerializedName("holdPosition") private int holdPosition;
    @SerializedName("availableCopies") private int availableCopies;
    @SerializedName("checkedOut") private boolean checkedOut;
    @SerializedName("onLoan") private boolean onLoan;
    @SerializedName("waitDays") private int waitDays;
    @SerializedName("dates") private List<String> dates;
    @SerializedName("items") private List<Copy> items;

    public String getDetails() { return details; }
    public String getCopyId() { return copyId; }
    public String getLocation() { return location; }
    public String getCode() { return code; }
    public String getStatus() { return status; }
    public int getCount() { return count; }
    public int getHoldPosition() { return holdPosition; }
    public int getAvailableCopies() { return availableCopies; }
    public boolean isCheckedOut() { return checkedOut; }
    public boolean isOnLoan() { return onLoan; }
    public int getWaitDays() { return waitDays; }
    /**
     * Returns a new empty list on null without storing it, so adding to that list does not change
     * this object.
     */
    public List<String> getDates() { return dates == null ? new ArrayList<>() : dates; }
    /**
     * Same empty-list fallback as getDates, and likewise not stored.
     */
    public List<Copy> getItems() { return items == null ? new ArrayList<>() : items; }

    /** One copy of the record in the library. */
    public static class Copy {
        @SerializedName("copyId") private String copyId;
        @SerializedName("status") private String status;
    }
}
