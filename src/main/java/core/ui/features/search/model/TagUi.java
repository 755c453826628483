/*
 * Parcelable pair of a facet value's name and its result count, written as a string followed by an
 * int and read back in that order by the Parcel constructor.
 */
package core.ui.features.search.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A search facet value and how many results carry it. */
public class TagUi implements Parcelable {
    private final String name;
    private final int count;

    public TagUi(String name, int count) {
        this.name = name;
        this.count = count;
    }

    protected TagUi(Parcel in) {
        // readString followed by readInt mirrors writeToParcel; changing one side alone misaligns
        // the parcel.
        this(in.readString(), in.readInt());
    }

    public String getName() { return name; }
    public int getCount() { return count; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<TagUi> CREATOR = new Creator<TagUi>() {
        @Override public TagUi createFromParcel(Parcel in) { return new TagUi(in); }
        @Override public TagUi[] newArray(int size) { return new TagUi[size]; }
    };
}
