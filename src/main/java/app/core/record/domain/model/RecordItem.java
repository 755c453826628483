/*
 * Holds a catalog record's fields, filled either fully from a network Record or partly from a
 * search-row RecordUi. Patron-specific fields such as copy, location, code, status, count and hold
 * position are set afterwards through setters. Getters wrap format strings in BookFormat objects,
 * turn missing lists into empty ones, and derive download and loan state from the book directory
 * on disk and from the Availability. Parcelling writes the whole object as one Gson JSON string,
 * so every field must survive a Gson round trip.
 */
package app.core.record.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.book.format.BookFormat;
import core.ui.features.search.model.RecordUi;
import velvitro.reader.record.model.network.response.AssociatedExperience;
import velvitro.reader.record.model.network.response.Availability;
import velvitro.reader.record.model.network.response.Record;
import velvitro.reader.utils.AppDirectories;
import velvitro.reader.utils.PreferenceStore;

/** A catalog record as the app shows and acts on it: metadata, formats, copies and the patron's state with it. */
public class RecordItem implements Parcelable {
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("name") private String name;
    @SerializedName("author") private String author;
    @SerializedName("authorId") private String authorId;
    @SerializedName("authorFollowed") private boolean authorFollowed;
    @SerializedName("narrator") private String narrator;
    @SerializedName("format") private String format;
    @SerializedName("primaryFormat") private String primaryFormat;
    @SerializedName("secondaryFormat") private String secondaryFormat;
    @SerializedName("downloadFormat") private String downloadFormat;
    @SerializedName("recordType") private String recordType;
    @SerializedName("language") private String language;
    @SerializedName("publisher") private String publisher;
    @SerializedName("publishingYear") private String publishingYear;
    @SerializedName("isbn") private String isbn;
    @SerializedName("description") private String description;
    @SerializedName("audience") private String audience;
    @SerializedName("collection") private String collection;
    @SerializedName("category") private String category;
    @SerializedName("pages") private Integer pages;
    @SerializedName("coverURL") private String coverUrl;
    @SerializedName("viewerUrl") private String viewerUrl;
    @SerializedName("imageType") private String imageType;
    @SerializedName("clubId") private String clubId;
    @SerializedName("sourceId") private String sourceId;
    /**
     * The field is named actions but its JSON key is subjects, and the parcel JSON uses that key.
     */
    @SerializedName("subjects") private List<String> actions;
    /**
     * Dates of issues, stored under the JSON key issues.
     */
    @SerializedName("issues") private List<String> dates;
    @SerializedName("loanOptions") private List<String> loanOptions;
    @SerializedName("associated") private List<AssociatedExperience> associated;
    @SerializedName("holdable") private boolean holdable;
    @SerializedName("totalCopies") private Integer totalCopies;
    @SerializedName("availableCopies") private Integer availableCopies;
    @SerializedName("holdsCount") private Integer holdsCount;
    @SerializedName("totalCheckouts") private Integer totalCheckouts;
    @SerializedName("totalVisits") private Integer totalVisits;
    @SerializedName("availability") private Availability availability;
    /**
     * Fields without an annotation are serialized under their own names, so they survive
     * parcelling too.
     */
    private String copyId;
    private String location;
    private String code;
    private String status;
    private int count;
    private int holdPosition;

    /**
     * Copies every field of the Record; the lists are stored as returned, not copied here.
     */
    public RecordItem(Record record) {
        id = record.getId();
        title = record.getTitle();
        name = record.getName();
        author = record.getAuthor();
        authorId = record.getAuthorId();
        authorFollowed = record.isSubscribed();
        narrator = record.getNarrator();
        format = record.getFormat();
        primaryFormat = record.getPrimaryFormat();
        secondaryFormat = record.getSecondaryFormat();
        downloadFormat = record.getDownloadFormat();
        recordType = record.getRecordType();
        language = record.getLanguage();
        publisher = record.getPublisher();
        publishingYear = record.getPublishingYear();
        isbn = record.getIsbn();
        description = record.getDescription();
        audience = record.getAudience();
        collection = record.getCollection();
        category = record.getCategory();
        pages = record.getPages();
        coverUrl = record.getCoverUrl();
        viewerUrl = record.getViewerUrl();
        imageType = record.getImageType();
        clubId = record.getClubId();
        sourceId = record.getSourceId();
        actions = record.getSubjects();
        dates = record.getIssues();
        loanOptions = record.getLoanOptions();
        associated = record.getAssociated();
        holdable = record.isHoldable();
        totalCopies = record.getTotalCopies();
        availableCopies = record.getAvailableCopies();
        holdsCount = record.getHoldsCount();
        totalCheckouts = record.getTotalCheckouts();
        totalVisits = record.getTotalVisits();
        availability = record.getAvailability();
    }

    /** A record of a search or list result: what such a row carries (id, title, author, cover, format). */
    public RecordItem(RecordUi record) {
        // Every other field stays null, false or zero: getName falls back to the title, getActions
        // is empty and isHoldable is false.
        id = record.getId();
        title = record.getTitle();
        author = record.getAuthor();
        coverUrl = record.getCover();
        format = record.getFormat();
    }

    public String getId() { return id; }
    public String getRecordId() { return id; }
    public String getTitle() { return title; }
    /**
     * Falls back to the title when the record has no name.
     */
    public String getName() { return name != null ? name : title; }
    public String getAuthor() { return author; }
    public String getAuthorId() { return authorId; }
    public boolean isAuthorFollowed() { return authorFollowed; }
    public void setAuthorFollowed(boolean authorFollowed) { this.authorFollowed = authorFollowed; }
    public String getNarrator() { return narrator; }
    /**
     * Builds a new BookFormat on each call and passes a null format string through.
     */
    public BookFormat getFormat() { return new BookFormat(format); }
    public String getPrimaryFormat() { return primaryFormat; }
    public String getSecondaryFormat() { return secondaryFormat; }
    public BookFormat getDownloadFormat() { return new BookFormat(downloadFormat); }
    public BookFormat getRecordType() { return new BookFormat(recordType); }
    public String getType() { return recordType; }
    public String getLanguage() { return language; }
    public String getPublisher() { return publisher; }
    public String getPublishingYear() { return publishingYear; }
    public String getIsbn() { return isbn; }
    /** What identifies the record to the purchase-suggestion service: its ISBN, else its id. */
    public String getRecordInfo() { return isbn != null && !isbn.isEmpty() ? isbn : id; }
    public String getDescription() { return description; }
    public String getResume() { return description; }
    public String getAudience() { return audience; }
    public String getCollection() { return collection; }
    public String getCategory() { return category; }
    /**
     * Null or zero pages give null, so no size is shown; 240 pages give "240".
     */
    public String getSize() { return pages == null || pages == 0 ? null : String.valueOf(pages); }
    /**
     * A missing cover gives an empty string, never null; getCover returns the same value.
     */
    public String getThumbnailUrl() { return coverUrl == null ? "" : coverUrl; }
    public String getCover() { return getThumbnailUrl(); }
    public String getViewerUrl() { return viewerUrl; }
    public String getImageType() { return imageType; }
    public String getClubId() { return clubId; }
    public String getSourceId() { return sourceId; }
    /** The record's subjects: each opens a subject search. */
    public List<String> getActions() { return actions == null ? new ArrayList<>() : actions; }
    /**
     * When no options were set, a new empty list is returned each time, so adding to it does not
     * change the record.
     */
    public List<String> getLoanOptions() { return loanOptions == null ? new ArrayList<>() : loanOptions; }
    public List<AssociatedExperience> getAssociated() { return associated; }
    public boolean isHoldable() { return holdable; }
    public Integer getTotalCopies() { return totalCopies; }
    public Integer getAvailableCopies() { return availableCopies; }
    public Integer getHoldsCount() { return holdsCount; }
    public Integer getTotalCheckouts() { return totalCheckouts; }
    public Integer getTotalVisits() { return totalVisits; }
    /**
     * Null when the record carries no availability.
     */
    public Integer getWaitDays() { return availability == null ? null : availability.getWaitDays(); }
    /** The patron's loan is on this device (until its download ends the record screen offers the loan's ONLOAN button). */
    public boolean isCheckedOut() { return availability != null && availability.isCheckedOut() && isDownloaded(); }
    /**
     * Unlike isCheckedOut, this depends only on the availability, not on a downloaded file.
     */
    public boolean isOnLoan() { return availability != null && availability.isOnLoan(); }
    public boolean isReadable() { return getFormat().isReadable(); }

    /** Dates of the issues of a serial (yyyyMMdd). */
    public List<String> getDates() {
        // Unlike getActions, the new empty list is stored, so items added to the returned list
        // stay in the record.
        if (dates == null) dates = new ArrayList<>();
        return dates;
    }

    public List<String> getIssueDates() { return getDates(); }

    /**
     * Null for a record without issues; otherwise the carousel is chosen when the record type is a
     * magazine, and the calendar for any other type.
     */
    public IssueConfig getIssueConfig() { return dates == null || dates.isEmpty() ? null : new IssueConfig(getRecordType().isMagazine()); }

    /** The downloaded content of the record where the bookshelf keeps it (books/<id>/<id>), if any. */
    public File getFileInfo() {
        // Checks the same books/<id>/<id> path as BookStore.getDocumentFile but, unlike it, does
        // not create the folder; a null id gives null.
        File file = id == null ? null : new File(new File(AppDirectories.getFullBookDir(), id), id);
        return file != null && file.exists() ? file : null;
    }

    /**
     * Checks the disk on every call.
     */
    public boolean isDownloaded() { return getFileInfo() != null; }

    /**
     * isCheckedOut already requires the downloaded file, so this returns the same value as
     * isCheckedOut.
     */
    public boolean isReadyToOpen() { return isDownloaded() && isCheckedOut(); }

    /** The patron who rates or reviews the record: the signed-in one. */
    public User getUser() { return new User(PreferenceStore.getInstance().getUserId()); }
    /**
     * Read from preferences on each call rather than stored, so parcelling does not carry the
     * user.
     */
    public String getUserId() { return PreferenceStore.getInstance().getUserId(); }
    public String getUserName() { return PreferenceStore.getInstance().getUserName(); }

    public String getCopyId() { return copyId; }
    public void setCopyId(String copyId) { this.copyId = copyId; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    /**
     * Stores a copy of the list; null stays null, and getDates later replaces it with an empty
     * list.
     */
    public void setDates(List<String> dates) { this.dates = dates == null ? null : new ArrayList<>(dates); }
    public int getHoldPosition() { return holdPosition; }
    public void setHoldPosition(int holdPosition) { this.holdPosition = holdPosition; }

    /** How the issues of a serial are picked: a carousel of covers (magazines) or a calendar (newspapers). */
    public static class IssueConfig {
        private final boolean carousel;

        /**
         * Holds the choice made in getIssueConfig.
         */
        IssueConfig(boolean carousel) { this.carousel = carousel; }

        public boolean showsCarousel() { return carousel; }
    }

    /**
     * Wraps the user id read from preferences when getUser is called.
     */
    public static class User {
        private final String id;

        User(String id) { this.id = id; }

        /**
         * No signed-in user means a null or empty id.
         */
        public boolean isAnonymous() { return id == null || id.isEmpty(); }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson also serializes the nested Availability and AssociatedExperience objects, which
        // must therefore round-trip through Gson as well.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<RecordItem> CREATOR = new Creator<RecordItem>() {
        @Override
        public RecordItem createFromParcel(Parcel in) {
            // RecordItem has no no-argument constructor, so Gson creates the instance without
            // running either constructor and fills the fields from the JSON.
            return new Gson().fromJson(in.readString(), RecordItem.class);
        }

        @Override
        public RecordItem[] newArray(int size) {
            return new RecordItem[size];
        }
    };
}
