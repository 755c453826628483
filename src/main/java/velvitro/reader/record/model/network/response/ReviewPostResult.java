/*
 * Carries one review as Gson fills it from a JSON object, with each field read from the key its
 * @SerializedName gives. The getters spare callers null checks. Text fields come back as an empty
 * string when the key was absent, except the two ids, which are returned as they are. Number
 * fields stay 0 when absent.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A patron's comment on a record as the OPAC answers it: a listed review, or the result of posting, voting or removing one. */
public class ReviewPostResult {
    @SerializedName("commentId") private String commentId;
    @SerializedName("recordId") private String recordId;
    @SerializedName("status") private String status;
    @SerializedName("badgeKey") private String badgeKey;
    @SerializedName("userId") private String userId;
    @SerializedName("userName") private String userName;
    @SerializedName("comment") private String comment;
    @SerializedName("date") private long date;
    @SerializedName("positiveVotes") private int positiveVotes;
    @SerializedName("negativeVotes") private int negativeVotes;
    @SerializedName("voterIds") private List<String> voterIds;

    public String getCommentId() { return commentId; }
    public String getRecordId() { return recordId; }
    public String getStatus() { return status == null ? "" : status; }
    public String getBadgeKey() { return badgeKey == null ? "" : badgeKey; }
    public String getUserId() { return userId == null ? "" : userId; }
    public String getUserName() { return userName == null ? "" : userName; }
    public String getComment() { return comment == null ? "" : comment; }
    public long getDate() { return date; }
    public int getPositiveVotes() { return positiveVotes; }
    public int getNegativeVotes() { return negativeVotes; }
    /**
     * When the key was absent, each call returns a fresh empty list that is not stored, so adding
     * to it leaves this object unchanged.
     */
    public List<String> getVoterIds() { return voterIds == null ? new ArrayList<>() : voterIds; }
}
