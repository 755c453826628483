/*
 * Five-string record summary that can cross Android parcels: writeToParcel writes id, title,
 * author, cover and format in that order, and the Parcel constructor reads them back in the same
 * order through the main constructor, with CREATOR as the entry point Android calls.
 */
package core.ui.features.search.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A record as a list or a search shows it. */
public class RecordUi implements Parcelable {
    private final String id;
    private final String title;
    private final String author;
    private final String cover;
    private final String format;

    public RecordUi(String id, String title, String author, String cover, String format) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.format = format;
    }

    protected RecordUi(Parcel in) {
        // The reads must follow writeToParcel's order field by field; swapping two writes on one
        // side alone would swap those values silently.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getAuthor() { return author; }
    public String getCover() { return cover; }
    public String getFormat() { return format; }

    @Override
    public boolean equals(Object o) {
        // Identity is the id alone: two records with the same id and different titles are equal,
        // so sets and maps treat them as one.
        return o instanceof RecordUi && id.equals(((RecordUi) o).id);
    }

    @Override
    public int hashCode() { return id.hashCode(); }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeString(format);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<RecordUi> CREATOR = new Creator<RecordUi>() {
        @Override public RecordUi createFromParcel(Parcel in) { return new RecordUi(in); }
        @Override public RecordUi[] newArray(int size) { return new RecordUi[size]; }
    };
}
