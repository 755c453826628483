/*
 * Gson model of a full catalog record from the record endpoint, including the patron's view of it,
 * such as whether its author is followed. Some string getters turn null into an empty string and
 * two list getters turn null into an empty list. Everything else is returned as parsed, so it may
 * be null. Counts use Integer so that an absent count stays null rather than 0, while the boolean
 * flags read false when absent.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A catalog record as the OPAC API answers it, with what the signed-in patron sees of it. */
public class Record {
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("name") private String name;
    @SerializedName("author") private String author;
    @SerializedName("authorId") private String authorId;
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
    @SerializedName("isbns") private List<String> isbns;
    @SerializedName("description") private String description;
    @SerializedName("audience") private String audience;
    @SerializedName("collection") private String collection;
    @SerializedName("category") private String category;
    /**
     * Boxed so a record with no page count gives null. Unboxing it into an int without a check
     * throws NullPointerException.
     */
    @SerializedName("pages") private Integer pages;
    @SerializedName("coverURL") private String coverUrl;
    /**
     * Returned as parsed, so callers must allow a null viewer URL.
     */
    @SerializedName("viewerUrl") private String viewerUrl;
    @SerializedName("imageType") private String imageType;
    @SerializedName("clubId") private String clubId;
    @SerializedName("sourceId") private String sourceId;
    @SerializedName("subjects") private List<String> subjects;
    @SerializedName("issues") private List<String> issues;
    @SerializedName("loanOptions") private List<String> loanOptions;
    @SerializedName("associated") private List<AssociatedExperience> associated;
    /**
     * Primitive flags cannot tell false from absent, and any of the six reads false when the key
     * is missing.
     */
    @SerializedName("physical") private boolean physical;
    @SerializedName("holdable") private boolean holdable;
    /**
     * Unlike Availability's int counts, these stay null when absent. Code such as int n =
     * getTotalCopies() throws when the server leaves the key out.
     */
    @SerializedName("totalCopies") private Integer totalCopies;
    @SerializedName("availableCopies") private Integer availableCopies;
    @SerializedName("holdsCount") private Integer holdsCount;
    @SerializedName("totalCheckouts") private Integer totalCheckouts;
    @SerializedName("totalVisits") private Integer totalVisits;
    @SerializedName("availability") private Availability availability;
    /**
     * The JSON key authorFollowed is read into this field, which isSubscribed exposes.
     */
    @SerializedName("authorFollowed") private boolean subscribed;
    @SerializedName("simultaneousUse") private boolean simultaneousUse;
    @SerializedName("concurrentUse") private boolean concurrentUse;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getName() { return name; }
    public String getAuthor() { return author; }
    public String getAuthorId() { return authorId; }
    public String getNarrator() { return narrator; }
    /**
     * The format, download format, record type, ISBN and cover URL getters give an empty string
     * for a missing value, so they are safe for string calls. The other string getters may return
     * null.
     */
    public String getFormat() { return format == null ? "" : format; }
    public String getPrimaryFormat() { return primaryFormat; }
    public String getSecondaryFormat() { return secondaryFormat; }
    public String getDownloadFormat() { return downloadFormat == null ? "" : downloadFormat; }
    public String getRecordType() { return recordType == null ? "" : recordType; }
    public String getLanguage() { return language; }
    public String getPublisher() { return publisher; }
    public String getPublishingYear() { return publishingYear; }
    public String getIsbn() { return isbn == null ? "" : isbn; }
    /**
     * No null fallback here: a missing isbns array returns null, unlike getSubjects and getIssues.
     */
    public List<String> getIsbns() { return isbns; }
    public String getDescription() { return description; }
    public String getAudience() { return audience; }
    public String getCollection() { return collection; }
    public String getCategory() { return category; }
    public Integer getPages() { return pages; }
    public String getCoverUrl() { return coverUrl == null ? "" : coverUrl; }
    public String getViewerUrl() { return viewerUrl; }
    public String getImageType() { return imageType; }
    public String getClubId() { return clubId; }
    public String getSourceId() { return sourceId; }
    /**
     * Subjects and issues turn null into a new empty list that is not stored back.
     */
    public List<String> getSubjects() { return subjects == null ? new ArrayList<>() : subjects; }
    public List<String> getIssues() { return issues == null ? new ArrayList<>() : issues; }
    /**
     * Loan options and associated experiences are returned as parsed and may be null.
     */
    public List<String> getLoanOptions() { return loanOptions; }
    public List<AssociatedExperience> getAssociated() { return associated; }
    public boolean isPhysical() { return physical; }
    public boolean isHoldable() { return holdable; }
    public Integer getTotalCopies() { return totalCopies; }
    public Integer getAvailableCopies() { return availableCopies; }
    public Integer getHoldsCount() { return holdsCount; }
    public Integer getTotalCheckouts() { return totalCheckouts; }
    public Integer getTotalVisits() { return totalVisits; }
    public Availability getAvailability() { return availability; }
    public boolean isSubscribed() { return subscribed; }
    public boolean isSimultaneousUse() { return simultaneousUse; }
    public boolean isConcurrentUse() { return concurrentUse; }
}
