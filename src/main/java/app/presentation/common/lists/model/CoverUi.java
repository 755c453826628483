/*
 * Wraps one cover URL so it can travel in a Parcel. The Parcel constructor reads back exactly the
 * one string that writeToParcel writes, so the two must change together.
 */
package app.presentation.common.lists.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One of the covers a list can show (the cover of one of its records). */
public class CoverUi implements Parcelable {
    private final String url;

    public CoverUi(String url) {
        this.url = url;
    }

    /**
     * A null url is written and read back as null.
     */
    protected CoverUi(Parcel in) {
        this(in.readString());
    }

    public String getUrl() { return url; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<CoverUi> CREATOR = new Creator<CoverUi>() {
        @Override public CoverUi createFromParcel(Parcel in) { return new CoverUi(in); }
        @Override public CoverUi[] newArray(int size) { return new CoverUi[size]; }
    };
}
