/*
 * Holds a review in the form the screens use and builds it from a ReviewPostResult, filling in the
 * current time when no date was sent. A second step can copy a review with a gamification badge to
 * give it an avatar. Reviews cross components as Parcelables, and writeToParcel and the Parcel
 * constructor must write and read fields in the same order.
 */
package velvitro.reader.record.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import velvitro.reader.gamification.model.network.dto.Badge;
import velvitro.reader.utils.TimeFormatter;

/** A patron's review of a record as the app shows it: comment, votes and the author's avatar. */
public class Review implements Parcelable {
    /**
     * Fields start empty rather than null, so a review from the no-arg constructor is safe to
     * show. Its date stays 0, which the date getters show as blank.
     */
    private String id = "";
    private String recordId = "";
    private String userId = "";
    private String userName = "";
    private String comment = "";
    private long date;
    private int likes;
    private int dislikes;
    private String badgeKey = "";
    private List<String> voterIds = new ArrayList<>();
    private Avatar avatar = new Avatar();

    public Review() {
    }

    /**
     * The given record id is stored because the server result has no field for it.
     */
    public Review(ReviewPostResult result, String recordId) {
        this.id = result.getCommentId();
        this.recordId = recordId;
        this.userId = result.getUserId();
        this.userName = result.getUserName();
        this.comment = result.getComment();
        // A date of 0 or less counts as missing and is replaced by now. A result dated 0 is
        // therefore shown with the time it was built.
        this.date = result.getDate() > 0 ? result.getDate() : System.currentTimeMillis();
        this.likes = result.getPositiveVotes();
        this.dislikes = result.getNegativeVotes();
        // Copied into a new list, so later changes to this review's voters do not touch the
        // result's list.
        this.voterIds = new ArrayList<>(result.getVoterIds());
        this.badgeKey = result.getUserId();
    }

    /**
     * Copies every field and swaps only the avatar. The voter list is the same object in both
     * reviews, so changing it through one changes the other.
     */
    public Review(Review review, Badge badge) {
        this.id = review.id;
        this.recordId = review.recordId;
        this.userId = review.userId;
        this.userName = review.userName;
        this.comment = review.comment;
        this.date = review.date;
        this.likes = review.likes;
        this.dislikes = review.dislikes;
        this.voterIds = review.voterIds;
        this.badgeKey = review.badgeKey;
        // A null badge keeps the earlier avatar. Otherwise the badge's colour, content and picture
        // URL become the circle colour, initials and image URL.
        this.avatar = badge == null ? review.avatar : new Avatar(badge.getColor(), badge.getContent(), badge.getPictureUrl());
    }

    /**
     * Must read in exactly the order writeToParcel writes, ending with the avatar's image, name
     * and image URL. Any mismatch shifts every later value.
     */
    protected Review(Parcel in) {
        id = in.readString();
        recordId = in.readString();
        userId = in.readString();
        userName = in.readString();
        comment = in.readString();
        date = in.readLong();
        likes = in.readInt();
        dislikes = in.readInt();
        badgeKey = in.readString();
        voterIds = in.createStringArrayList();
        // Rebuilt through Avatar's constructor, so a null name from the parcel comes back as an
        // empty string.
        avatar = new Avatar(in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(recordId);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(comment);
        dest.writeLong(date);
        dest.writeInt(likes);
        dest.writeInt(dislikes);
        dest.writeString(badgeKey);
        // Paired with createStringArrayList on the reading side.
        dest.writeStringList(voterIds);
        dest.writeString(avatar.image);
        dest.writeString(avatar.name);
        dest.writeString(avatar.imageUrl);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild reviews and arrays of them from a parcel.
     */
    public static final Creator<Review> CREATOR = new Creator<Review>() {
        @Override
        public Review createFromParcel(Parcel in) {
            return new Review(in);
        }

        @Override
        public Review[] newArray(int size) {
            return new Review[size];
        }
    };

    public String getId() { return id; }
    public String getRecordId() { return recordId; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getComment() { return comment; }
    public int getLikes() { return likes; }
    public int getDislikes() { return dislikes; }
    public List<String> getVoterIds() { return voterIds; }
    /** Key of the author's badge: the author's user id. */
    public String getBadgeKey() { return badgeKey; }
    public Avatar getAvatar() { return avatar; }

    public String getDate() {
        // 0 means no date, which is shown as an empty string instead of the epoch.
        return date == 0 ? "" : TimeFormatter.formatDate(date);
    }

    public String getHour() {
        // Formats on a 24-hour clock in the device's locale and time zone, so 18:05 stays 18:05
        // and not 6:05 PM. A new formatter is made on each call.
        return date == 0 ? "" : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(date));
    }

    /** The author's picture: a coloured circle with initials, or a picture URL. */
    public static class Avatar {
        private final String image;
        private final String name;
        private final String imageUrl;

        /**
         * The default avatar has empty strings, so nothing in it is null.
         */
        Avatar() {
            this("", "", "");
        }

        /**
         * Only the name is turned from null into an empty string. The image colour and the image
         * URL are kept as given and may be null.
         */
        Avatar(String image, String name, String imageUrl) {
            this.image = image;
            this.name = name == null ? "" : name;
            this.imageUrl = imageUrl;
        }

        /** Colour of the circle behind the initials. */
        public String getImage() { return image; }
        public String getName() { return name; }
        public String getImageUrl() { return imageUrl; }
    }
}
