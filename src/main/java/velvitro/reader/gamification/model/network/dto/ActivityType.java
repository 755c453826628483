/*
 * Lists the kinds of user activity and maps each one to a display string resource.
 */
package velvitro.reader.gamification.model.network.dto;

import es.velvitro.edutecarm.R;

public enum ActivityType {
    COMMENTS("comments"),
    CHECKOUTS("checkouts"),
    RATINGS("ratings"),
    CONSUMED("consumed");

    private final String value;

    ActivityType(String s) {
        this.value = s;
    }

    /**
     * Matches against the constant name, ignoring case, so "checkouts" or "CHECKOUTS" give
     * CHECKOUTS; null or any unknown text falls back to COMMENTS.
     */
    public static ActivityType fromValue(String value) {
        for (ActivityType actType : ActivityType.values()) {
        if (actType.toString().equalsIgnoreCase(value)) {
            return actType;
        }
      }
        return COMMENTS;
    }
    public int getLabelRes() {
        switch (this) {
            case CHECKOUTS:
                return R.string.REUSABLE_KEY_CHECKOUTS;
            case RATINGS:
                return R.string.REUSABLE_KEY_RATINGS;
            case CONSUMED:
                return R.string.REUSABLE_KEY_USE;
            // COMMENTS lands here and is labelled with the reviews string.
            default:
                return R.string.REUSABLE_KEY_REVIEWS;
        }
    }
}
