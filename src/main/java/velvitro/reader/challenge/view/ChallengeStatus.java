/*
 * Two challenge states, each holding a string equal to its own constant name.
 */
package velvitro.reader.challenge.view;

/**
 * Challenge status
 */
public enum ChallengeStatus {
    ON_GOING("ON_GOING"),
    FINISHED("FINISHED");

    final private String type;

    ChallengeStatus(String type) {
        this.type = type;
    }

}
