/*
 * Holds one reading list for the lists screens and carries it through a Parcel. Identity fields
 * are final, while followed, the selected cover index, covers and records have setters so screens
 * can edit them in place. The setters store the list reference they get. writeToParcel and the
 * Parcel constructor must keep the same field order. The nullable followers count uses a presence
 * flag, and booleans travel as ints 1 and 0.
 */
package app.presentation.ui.lists.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.presentation.common.lists.model.CoverUi;
import core.ui.features.search.model.RecordUi;

/** A reading list as the lists screens show it; [records] and the chosen cover change as it is edited. */
public class UserListUi implements Parcelable {
    private final int id;
    private final String name;
    private final String description;
    private final boolean isPrivate;
    private final boolean ownList;
    /**
     * Not final, so following or unfollowing can change it on the same object.
     */
    private boolean followed;
    /**
     * May be null; it is parcelled with its own flag rather than as a plain int.
     */
    private final Integer followers;
    private int selectedCoverIdx;
    private List<CoverUi> covers;
    private List<RecordUi> records;

    public UserListUi(int id, String name, String description, boolean isPrivate, boolean ownList,
                      boolean followed, Integer followers, int selectedCoverIdx, List<CoverUi> covers,
                      List<RecordUi> records) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.isPrivate = isPrivate;
        this.ownList = ownList;
        this.followed = followed;
        this.followers = followers;
        this.selectedCoverIdx = selectedCoverIdx;
        this.covers = covers;
        this.records = records;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; any field added to one side
     * must be added at the same place on the other.
     */
    protected UserListUi(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        isPrivate = in.readInt() == 1;
        ownList = in.readInt() == 1;
        followed = in.readInt() == 1;
        // The flag decides whether a count follows: followers 12 is written as 1 then 12 and read
        // back as 12, while null is written as 0 alone and read back as null.
        followers = in.readInt() == 1 ? in.readInt() : null;
        selectedCoverIdx = in.readInt();
        covers = in.createTypedArrayList(CoverUi.CREATOR);
        records = in.createTypedArrayList(RecordUi.CREATOR);
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public boolean isPrivate() { return isPrivate; }
    public boolean isOwnList() { return ownList; }
    public boolean isFollowed() { return followed; }
    public void setFollowed(boolean followed) { this.followed = followed; }
    public Integer getFollowers() { return followers; }

    public int getSelectedCoverIdx() { return selectedCoverIdx; }
    public void setSelectedCoverIdx(int selectedCoverIdx) { this.selectedCoverIdx = selectedCoverIdx; }

    public List<CoverUi> getCovers() { return covers; }
    public void setCovers(List<CoverUi> covers) { this.covers = covers; }

    public List<RecordUi> getRecords() { return records; }
    public void setRecords(List<RecordUi> records) { this.records = records; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(isPrivate ? 1 : 0);
        dest.writeInt(ownList ? 1 : 0);
        dest.writeInt(followed ? 1 : 0);
        dest.writeInt(followers == null ? 0 : 1);
        // Only a non-null count is written, so the reader's flag check stays aligned with the ints
        // that follow.
        if (followers != null) dest.writeInt(followers);
        dest.writeInt(selectedCoverIdx);
        dest.writeTypedList(covers);
        dest.writeTypedList(records);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<UserListUi> CREATOR = new Creator<UserListUi>() {
        @Override public UserListUi createFromParcel(Parcel in) { return new UserListUi(in); }
        @Override public UserListUi[] newArray(int size) { return new UserListUi[size]; }
    };
}
