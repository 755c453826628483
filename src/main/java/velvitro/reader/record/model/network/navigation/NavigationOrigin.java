package velvitro.reader.record.model.network.navigation;

/** Screen a record was opened from: sent to the server as the "from" of visits, loans and holds. */
public enum NavigationOrigin {
    CATALOG("catalog"),
    /**
     * Sends "record", the same origin that getExternalLink fixes in its query.
     */
    RECORD_SCREEN("record"),
    LISTS("lists"),
    SEARCH_SUGGEST("search"),
    RESULT_NAV("search_result"),
    USER_HISTORY_SCREEN("history"),
    USER_SCREENS("user");

    private final String value;

    NavigationOrigin(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the same string as getValue.
     */
    public String getSource() {
        return value;
    }
}
