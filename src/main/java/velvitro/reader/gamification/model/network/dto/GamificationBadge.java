/*
 * Represents one badge returned for a patron, with its id, category, title, description, icon
 * references, times won and progress toward a goal. Gson fills the fields from the JSON keys. The
 * Parcelable methods write and read the fields in one fixed order, so the badge can travel inside
 * a Bundle or Intent.
 */
package velvitro.reader.gamification.model.network.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GamificationBadge implements Parcelable {


    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("category")
    private int category;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("iconPng")
    private String iconPng;

    @Expose
    @SerializedName("iconSvg")
    private String iconSvg;

    /**
     * This is a boxed Integer, unlike the other counters, so an absent timesWon can stay null.
     */
    @Expose
    @SerializedName("timesWon")
    private Integer timesWon;

    @Expose
    @SerializedName("progress")
    private int progress;

    @Expose
    @SerializedName("goal")
    private int goal;

    /**
     * The empty constructor lets Gson create the instance before it sets the fields.
     */
    public GamificationBadge() {
    }

    public int getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public int getGoal() {
        return goal;
    }

    public String getIconPng() {
        return iconPng;
    }

    public int getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public Integer getTimesWon() {
        return timesWon;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order GamificationBadge(Parcel) reads them, so a new
        // field must be added at the same place on both sides.
        dest.writeInt(id);
        dest.writeInt(category);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(iconPng);
        dest.writeString(iconSvg);
        // writeValue stores a type tag with the value, so null is kept and read back as null,
        // where writeInt would fail on unboxing.
        dest.writeValue(timesWon);
        dest.writeInt(progress);
        dest.writeInt(goal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GamificationBadge> CREATOR = new Parcelable.Creator<GamificationBadge>() {
        @Override
        public GamificationBadge createFromParcel(Parcel in) {
            return new GamificationBadge(in);
        }

        @Override
        public GamificationBadge[] newArray(int size) {
            return new GamificationBadge[size];
        }
    };

    protected GamificationBadge(Parcel in) {
        id = in.readInt();
        category = in.readInt();
        title = in.readString();
        description = in.readString();
        iconPng = in.readString();
        iconSvg = in.readString();
        // readValue takes the Integer class loader, and the cast recovers the boxed value that
        // writeValue stored.
        timesWon = (Integer) in.readValue(Integer.class.getClassLoader());
        progress = in.readInt();
        goal = in.readInt();
    }
}
