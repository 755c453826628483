/*
 * Groups three lists from the record's physical endpoint, each turned from null into an empty list
 * by its getter. The outer class and all three item classes are Serializable, so a PhysicalData
 * can be passed whole in an intent or bundle. Only some string getters fall back to an empty
 * string, and the rest may return null.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The physical side of a record: its copies in each library, the fascicles of a serial and its descendant records. */
public class PhysicalData implements Serializable {
    @SerializedName("physicalItems") private List<Item> physicalItems;
    @SerializedName("magazineItems") private List<Fascicle> magazineItems;
    @SerializedName("descendantItems") private List<Descendant> descendantItems;

    /**
     * Each list getter returns a fresh empty list when the key was absent. Callers can iterate
     * without a null check, but additions to that list are lost.
     */
    public List<Item> getPhysicalItems() { return physicalItems == null ? new ArrayList<>() : physicalItems; }
    public List<Fascicle> getMagazineItems() { return magazineItems == null ? new ArrayList<>() : magazineItems; }
    public List<Descendant> getDescendantItems() { return descendantItems == null ? new ArrayList<>() : descendantItems; }

    /** The copies of the record held by one library. */
    public static class Item implements Serializable {
        /**
         * One entry per library row, holding copy counts and loan and hold status strings exactly
         * as the server sends them.
         */
        @SerializedName("id") private String id;
        @SerializedName("libraryName") private String libraryName;
        @SerializedName("location") private String location;
        @SerializedName("code") private String code;
        /**
         * Both counts read 0 when absent, so availableCopies of 0 with copies of 0 means nothing
         * was sent or nothing is held.
         */
        @SerializedName("copies") private int copies;
        @SerializedName("availableCopies") private int availableCopies;
        @SerializedName("loanStatus") private String loanStatus;
        @SerializedName("holdStatus") private String holdStatus;

        public String getId() { return id; }
        public String getLibraryName() { return libraryName; }
        /**
         * Location and code fall back to an empty string, unlike libraryName and the status
         * strings, which may be null.
         */
        public String getLocation() { return location == null ? "" : location; }
        public String getCode() { return code == null ? "" : code; }
        public int getCopies() { return copies; }
        public int getAvailableCopies() { return availableCopies; }
        public String getLoanStatus() { return loanStatus; }
        public String getHoldStatus() { return holdStatus; }
    }

    /** One fascicle (issue) of a serial publication. */
    public static class Fascicle implements Serializable {
        /**
         * Every field may be null. issueDate is kept as the server's string and can be passed back
         * as the issueDate query of the availability and preview calls.
         */
        @SerializedName("id") private String id;
        @SerializedName("title") private String title;
        @SerializedName("issueDate") private String issueDate;
        @SerializedName("loanStatus") private String loanStatus;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getIssueDate() { return issueDate; }
        public String getLoanStatus() { return loanStatus; }
    }

    /** A record that belongs to this one (a volume of a work, an article of a journal). */
    public static class Descendant implements Serializable {
        /**
         * Both the id and the title may be null, and a record id can be used to open that record's
         * own endpoints.
         */
        @SerializedName("recordId") private String recordId;
        @SerializedName("title") private String title;

        public String getRecordId() { return recordId; }
        public String getTitle() { return title; }
    }
}
