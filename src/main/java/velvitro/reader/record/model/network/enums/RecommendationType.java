package velvitro.reader.record.model.network.enums;

/** Kind of related records shown under a record: the patron's recommendations or what other patrons also viewed or borrowed. */
public enum RecommendationType {
    RECOMMENDATIONS("recommendations"),
    ALSO_VIEWED("ALSO_VIEWED"),
    /**
     * The constant name differs from the value: the server receives "ALSO_BORROWED".
     */
    ALSO_BOUGHT("ALSO_BORROWED");

    private final String value;

    RecommendationType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
