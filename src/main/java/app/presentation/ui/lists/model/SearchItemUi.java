/*
 * Carries a search's text, facet subjects, found records and record ids through a Parcel. The
 * Parcel constructor must read fields in the same order writeToParcel writes them. The two lists
 * go through typed-list calls, which keep null as null. The ids list has its own presence flag.
 * toSearchItemUi builds one with an empty query and null subjects and ids.
 */
package app.presentation.ui.lists.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import core.ui.features.search.model.RecordUi;
import core.ui.features.search.model.SubjectUi;

/** A search to open in the search screen: its text, facets, records found and record ids. */
public class SearchItemUi implements Parcelable {
    private final String query;
    private final List<SubjectUi> subjects;
    private final List<RecordUi> records;
    private final List<Integer> ids;

    public SearchItemUi(String query, List<SubjectUi> subjects, List<RecordUi> records, List<Integer> ids) {
        this.query = query;
        this.subjects = subjects;
        this.records = records;
        this.ids = ids;
    }

    /**
     * Reads in write order: query, subjects, records, then the ids flag; a list written as null
     * comes back null from createTypedArrayList.
     */
    protected SearchItemUi(Parcel in) {
        query = in.readString();
        subjects = in.createTypedArrayList(SubjectUi.CREATOR);
        records = in.createTypedArrayList(RecordUi.CREATOR);
        // Flag 1 means a list follows and is read into a new ArrayList; 0 means the ids were null.
        if (in.readInt() == 1) {
            ids = new ArrayList<>();
            in.readList(ids, Integer.class.getClassLoader());
        } else {
            ids = null;
        }
    }

    public String getQuery() { return query; }
    public List<SubjectUi> getSubjects() { return subjects; }
    public List<RecordUi> getRecords() { return records; }
    public List<Integer> getIds() { return ids; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(query);
        dest.writeTypedList(subjects);
        dest.writeTypedList(records);
        // Writes 0 for null ids and stops; otherwise it writes 1 followed by the list, which the
        // reader's flag check expects.
        dest.writeInt(ids == null ? 0 : 1);
        if (ids != null) dest.writeList(ids);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<SearchItemUi> CREATOR = new Creator<SearchItemUi>() {
        @Override public SearchItemUi createFromParcel(Parcel in) { return new SearchItemUi(in); }
        @Override public SearchItemUi[] newArray(int size) { return new SearchItemUi[size]; }
    };
}
