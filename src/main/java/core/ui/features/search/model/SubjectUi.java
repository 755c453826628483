/*
 * Parcelable facet with an id, a name and its TagUi values; the tags travel as a typed list after
 * the two strings, written with writeTypedList and rebuilt through TagUi.CREATOR.
 */
package core.ui.features.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A search facet (subject) with the values chosen in it. */
public class SubjectUi implements Parcelable {
    private final String id;
    private final String name;
    private final List<TagUi> tags;

    public SubjectUi(String id, String name, List<TagUi> tags) {
        this.id = id;
        this.name = name;
        this.tags = tags;
    }

    protected SubjectUi(Parcel in) {
        // The order must match writeToParcel: id, then name, then the tag list, which
        // createTypedArrayList rebuilds element by element with TagUi.CREATOR.
        this(in.readString(), in.readString(), in.createTypedArrayList(TagUi.CREATOR));
    }

    public String getId() { return id; }
    public String getName() { return name; }
    /**
     * Returns the held list itself, so changes made through it change this facet.
     */
    public List<TagUi> getTags() { return tags; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(tags);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<SubjectUi> CREATOR = new Creator<SubjectUi>() {
        @Override public SubjectUi createFromParcel(Parcel in) { return new SubjectUi(in); }
        @Override public SubjectUi[] newArray(int size) { return new SubjectUi[size]; }
    };
}
