/*
 * One page of challenge history as Gson reads it, with paging counters beside the items.
 */
package velvitro.reader.challenge.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** One page of the patron's past challenges. */
public class ChallengeResult {

    /**
     * Starts as an empty list, so a response without this key still yields a list that can be
     * iterated.
     */
    @SerializedName("challenges")
    private List<Challenge> challenges = new ArrayList<>();
    @SerializedName("page")
    private int page;
    @SerializedName("total")
    private int total;
    @SerializedName("totalPages")
    private int totalPages;
    @SerializedName("size")
    private int size;

    public List<Challenge> getChallenges() {
        return challenges;
    }

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getSize() {
        return size;
    }
}
