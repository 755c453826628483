/*
 * Gson model of a record's rating breakdown: the total, the average, one count per score from one
 * to five, and the patron's own score. It also lists the libraries holding the record and the
 * default library's name. Absent numbers read as 0, and the list and name getters return empty
 * values instead of null.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Ratings of a record (average and count of each score) and the libraries that hold it. */
public class RecordDetail implements Serializable {
    /**
     * Gson fills the counts from the response as sent and does nothing to make the total equal
     * their sum.
     */
    @SerializedName("totalCount") private int totalCount;
    @SerializedName("average") private float average;
    @SerializedName("countOne") private int countOne;
    @SerializedName("countTwo") private int countTwo;
    @SerializedName("countThree") private int countThree;
    @SerializedName("countFour") private int countFour;
    @SerializedName("countFive") private int countFive;
    /**
     * A score of 0 is what an absent key gives, so it also stands for "not rated by this patron".
     */
    @SerializedName("userRating") private int userRating;
    @SerializedName("libraryDetails") private List<LibraryDetail> libraries;
    @SerializedName("defaultLibraryName") private String defaultLibraryName;

    public int getTotalCount() { return totalCount; }
    public float getAverage() { return average; }
    public int getCountOne() { return countOne; }
    public int getCountTwo() { return countTwo; }
    public int getCountThree() { return countThree; }
    public int getCountFour() { return countFour; }
    public int getCountFive() { return countFive; }
    public int getUserRating() { return userRating; }
    /**
     * Returns a fresh empty list on null, not stored, so additions are lost.
     */
    public List<LibraryDetail> getLibraries() { return libraries == null ? new ArrayList<>() : libraries; }
    /**
     * An absent name reads as an empty string.
     */
    public String getDefaultLibraryName() { return defaultLibraryName == null ? "" : defaultLibraryName; }
}
