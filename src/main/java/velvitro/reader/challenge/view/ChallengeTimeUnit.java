/*
 * Challenge time units, with a lenient parser that never returns null.
 */
package velvitro.reader.challenge.view;

/**
 * Challenge time unit
 */
public enum ChallengeTimeUnit {
    DAY("DAY"),
    WEEK("WEEK"),
    MONTH("MONTH"),
    NO_TIME_UNIT("NO_TIME_UNIT");

    ChallengeTimeUnit(String day) {
    }

    /**
     * Compares the text with each constant name, ignoring case, so "week" gives WEEK; null or
     * unknown text gives NO_TIME_UNIT.
     */
    public static ChallengeTimeUnit fromValue(String text) {
        for (ChallengeTimeUnit b : ChallengeTimeUnit.values()) {
            if (b.toString().equalsIgnoreCase(text)) {
                return b;
            }
        }
        return ChallengeTimeUnit.NO_TIME_UNIT;
    }
}
