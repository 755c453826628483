/*
 * Challenge roles, each storing a status string identical to its constant name.
 */
package app.challenge.model;

public enum ChallengeRole {

    MANAGER("MANAGER"),
    OWN("OWN");

    private final String status;

    ChallengeRole(String status) {
        this.status = status;
    }
}
