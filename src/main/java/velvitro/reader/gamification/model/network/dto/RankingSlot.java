/*
 * Holds one entry of a ranking: the user key, the position and the score. Parcelling writes the
 * user string, then for position and for score a presence byte, followed by the int only when it
 * is non-zero.
 */
package velvitro.reader.gamification.model.network.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankingSlot implements Parcelable {
    @Expose
    @SerializedName("user")
    private String user;

    @Expose
    @SerializedName("position")
    private int position;

    @Expose
    @SerializedName("score")
    private int score;

    /**
     * Mirrors writeToParcel: for each int, flag 0 gives 0, and flag 1 is followed by the stored
     * value.
     */
    public RankingSlot(Parcel in) {
        user = in.readString();
        if (in.readByte() == 0) {
            position = 0;
        } else {
            position = in.readInt();
        }
        if (in.readByte() == 0) {
            score = 0;
        } else {
            score = in.readInt();
        }
    }

    public int getPosition() {
        return position;
    }

    public int getScore() {
        return score;
    }

    public String getUser() {
        return user;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user);
        // For position 3 the Parcel gets byte 1 then int 3. For 0 only byte 0 is written, and it
        // still reads back as 0.
        if (position == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(position);
        }
        if (score == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(score);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RankingSlot> CREATOR = new Parcelable.Creator<RankingSlot>() {

        @Override
        public RankingSlot createFromParcel(Parcel source) {
            return new RankingSlot(source);
        }

        @Override
        public RankingSlot[] newArray(int size) {
            return new RankingSlot[size];
        }
    };

    /**
     * Builds a slot with only the user set, so position and score stay at 0.
     */
    public RankingSlot(String user) {
        this.user = user;
    }

}
