/*
 * Maps hold-status strings to constants. Parsing compares each constant's text while ignoring
 * case, and falls back to UNDEFINED for unknown or null input, since equalsIgnoreCase returns
 * false for null.
 */
package app.catalog.types;

public enum HoldStatus {
    AVAILABLE("AVAILABLE"),
    EXCLUDED_FROM_HOLD("EXCLUDED_FROM_HOLD"),
    ALREADY_HELD("ALREADY_HELD"),
    UNDEFINED("UNDEFINED");

    private final String status;

    HoldStatus(String status) {
        this.status = status;
    }

    public static HoldStatus parse(String value) {
        for (HoldStatus holdStatus : values())
            if (holdStatus.toString().equalsIgnoreCase(value)) return holdStatus;
        return UNDEFINED;
    }

    @Override public String toString() {
        return status;
    }
}
