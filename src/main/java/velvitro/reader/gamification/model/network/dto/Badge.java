/*
 * Holds the picture URL, color and content text returned for a user. Gson fills the fields from
 * the JSON keys, and the Parcelable methods write and read the three strings so a badge can pass
 * between Android components.
 */
package velvitro.reader.gamification.model.network.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Badge implements Parcelable {


    @Expose
    @SerializedName("pictureUrl")
    private String pictureUrl;

    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("content")
    private String content;

    /**
     * Starts every field as an empty string, so a badge built here returns no null. An explicit
     * JSON null can still overwrite a field, which is why getContent guards against null.
     */
    public Badge() {
        pictureUrl = "";
        color = "";
        content = "";
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Badge(Parcel): pictureUrl, color, content.
        // Changing one side alone shifts every later field.
        dest.writeString(this.pictureUrl);
        dest.writeString(this.color);
        dest.writeString(this.content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Badge> CREATOR = new Parcelable.Creator<Badge>() {
        @Override
        public Badge createFromParcel(Parcel in) {
            return new Badge(in);
        }

        @Override
        public Badge[] newArray(int size) {
            return new Badge[size];
        }
    };

    protected Badge(Parcel in) {
        this.pictureUrl = in.readString();
        this.color = in.readString();
        this.content = in.readString();
    }
}
