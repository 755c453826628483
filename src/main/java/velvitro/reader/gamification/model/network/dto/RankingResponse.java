/*
 * Carries four ranking scopes returned for a patron, platform and center, each for all time and
 * for the month, plus a map from user keys to strings. Gson fills the fields, and each RankingList
 * getter wraps one scope through RankingList.of. The Parcelable methods move the scopes and the
 * map through a Parcel in a fixed order.
 */
package velvitro.reader.gamification.model.network.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankingResponse implements Parcelable {

    @Expose
    @SerializedName("platformAlltime")
    private RankingScope platformAlltime;

    @Expose
    @SerializedName("platformMonth")
    private RankingScope platformMonth;

    @Expose
    @SerializedName("centerAlltime")
    private RankingScope centerAlltime;

    @Expose
    @SerializedName("centerMonth")
    private RankingScope centerMonth;

    /**
     * Declared as HashMap rather than Map so it can be written with writeSerializable.
     */
    @Expose
    @SerializedName("usersMap")
    private HashMap<String, String> usersMap;

    protected RankingResponse(Parcel in) {
        platformAlltime = in.readParcelable(RankingScope.class.getClassLoader());
        platformMonth = in.readParcelable(RankingScope.class.getClassLoader());
        centerAlltime = in.readParcelable(RankingScope.class.getClassLoader());
        centerMonth = in.readParcelable(RankingScope.class.getClassLoader());
        // This is an unchecked cast: readSerializable returns Serializable, and the stored object
        // is the HashMap written in writeToParcel.
        usersMap = (HashMap<String, String>) in.readSerializable();
    }

    public RankingScope getCenterAlltime() {
        return centerAlltime;
    }

    public RankingScope getCenterMonth() {
        return centerMonth;
    }

    public RankingScope getPlatformAlltime() {
        return platformAlltime;
    }

    public RankingScope getPlatformMonth() {
        return platformMonth;
    }

    public HashMap<String, String> getUsersMap() {
        return usersMap;
    }

    /**
     * Returns the same map object as getUsersMap, not a copy.
     */
    public HashMap<String, String> getLabels() {
        return usersMap;
    }

    /**
     * Each of these four getters passes its matching scope field to RankingList.of, and that field
     * may be null if the JSON lacked it.
     */
    public RankingList getGlobalPlatformRanking() {
        return RankingList.of(platformAlltime);
    }

    public RankingList getMonthlyPlatformRanking() {
        return RankingList.of(platformMonth);
    }

    public RankingList getGlobalCentreRanking() {
        return RankingList.of(centerAlltime);
    }

    public RankingList getMonthlyCentreRanking() {
        return RankingList.of(centerMonth);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is platformAlltime, platformMonth, centerAlltime, centerMonth, then the map,
        // and the Parcel constructor reads in exactly this sequence. writeParcelable also records
        // a null scope, so it reads back as null.
        dest.writeParcelable(platformAlltime, flags);
        dest.writeParcelable(platformMonth, flags);
        dest.writeParcelable(centerAlltime, flags);
        dest.writeParcelable(centerMonth, flags);
        dest.writeSerializable(usersMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RankingResponse> CREATOR = new Creator<RankingResponse>() {
        @Override
        public RankingResponse createFromParcel(Parcel in) {
            return new RankingResponse(in);
        }

        @Override
        public RankingResponse[] newArray(int size) {
            return new RankingResponse[size];
        }
    };
}
