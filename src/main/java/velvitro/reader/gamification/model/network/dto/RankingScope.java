/*
 * Describes one ranking table: its ranked slots, a client code, the total user count and an
 * untyped center value taken from the JSON. Only clientCode, slots and totalUsers pass through the
 * Parcel, in that order.
 */
package velvitro.reader.gamification.model.network.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankingScope implements Parcelable {


    @Expose
    @SerializedName("center")
    private Object center;

    @Expose
    @SerializedName("slots")
    private List<RankingSlot> slots = null;

    @Expose
    @SerializedName("clientCode")
    private String clientCode;

    @Expose
    @SerializedName("totalUsers")
    private int totalUsers;

    protected RankingScope(Parcel in) {
        clientCode = in.readString();
        // readList appends into an existing list, so an empty ArrayList has to be created first.
        slots = new ArrayList<RankingSlot>();
        in.readList(this.slots, RankingSlot.class.getClassLoader());
        // A zero flag byte means no int follows and totalUsers is 0, matching how writeToParcel
        // emits the flag.
        if (in.readByte() == 0) {
            totalUsers = 0;
        } else {
            totalUsers = in.readInt();
        }
    }

    public List<RankingSlot> getSlots() {
        return slots;
    }

    public int getTotalUsers() {
        return totalUsers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clientCode);
        dest.writeList(this.slots);
        // A count of zero is written as the single byte 0. Any other count, say 25, is written as
        // byte 1 followed by the int 25, and the reader depends on this layout.
        if (this.totalUsers == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.totalUsers);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RankingScope> CREATOR = new Parcelable.Creator<RankingScope>() {
        @Override
        public RankingScope createFromParcel(Parcel in) {
            return new RankingScope(in);
        }

        @Override
        public RankingScope[] newArray(int size) {
            return new RankingScope[size];
        }
    };
}
