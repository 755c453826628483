package velvitro.reader.main.model.network.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A banner of the catalog's front page set by the library: an image, a title and the link it opens. */
public class BannerItem implements Parcelable {
    @SerializedName("title") private String title;
    @SerializedName("imageUrl") private String imageUrl;
    @SerializedName("url") private String url;

    protected BannerItem(Parcel in) {
        title = in.readString();
        imageUrl = in.readString();
        url = in.readString();
    }

    public String getTitle() { return title == null ? "" : title; }

    public String getImageUrl() { return imageUrl; }

    public String getUrl() { return url == null ? "" : url; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(url);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<BannerItem> CREATOR = new Creator<BannerItem>() {
        @Override public BannerItem createFromParcel(Parcel in) { return new BannerItem(in); }
        @Override public BannerItem[] newArray(int size) { return new BannerItem[size]; }
    };
}
