/*
 * Kinds of challenge, each holding its own name as a string, plus a parser that always yields a
 * constant.
 */
package velvitro.reader.challenge.view;

public enum ChallengeType {
    READING_TIME_CHALLENGE("READING_TIME_CHALLENGE"),
    CHECKOUT_TITLES_CHALLENGE("CHECKOUT_TITLES_CHALLENGE"),
    TITLES_READ_CHALLENGE("TITLES_READ_CHALLENGE");

    final private String type;

    ChallengeType(String type) {
        this.type = type;
    }

    /**
     * Matches constant names ignoring case, so "titles_read_challenge" gives
     * TITLES_READ_CHALLENGE; null or unmatched text falls back to READING_TIME_CHALLENGE.
     */
    public static ChallengeType fromValue(String text) {
        for (ChallengeType b : ChallengeType.values()) {
            if (b.toString().equalsIgnoreCase(text)) {
                return b;
            }
        }
        return ChallengeType.READING_TIME_CHALLENGE;
    }
}
