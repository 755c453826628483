package velvitro.reader.utils.fields.formats;

/** The library centres a sign-up centre field chooses from, by their number; NEVER when none was chosen. */
public enum DateFormatter {
    NEVER(""),
    BIBLIOMETRO("bibliometro"),
    AEROPUERTO("aeropuerto"),
    SANTIAGO("santiago"),
    MALLBARRIOINDEPENDENCIA("mallBarrioIndependencia");

    private final String apiValue;

    DateFormatter(String apiValue) {
        this.apiValue = apiValue;
    }

    public static DateFormatter parse(int number) {
        // Zero, negative numbers and numbers past the last centre give NEVER; e.g. 2 gives
        // AEROPUERTO.
        return number > 0 && number < values().length ? values()[number] : NEVER;
    }

    @Override
    public String toString() {
        // Returns the API value, so NEVER turns into "".
        return apiValue;
    }
}
