package app.databinding.search.model.filter;

import app.core.record.domain.model.RecordItem;

/** What a search asks for: its text, the facet values it is narrowed by, and the records (or ids) it is limited to. */
public class HistorySearch {
    private String query = "";
    private SearchFilter[] subjects = new SearchFilter[0];
    private RecordItem[] records;
    private int[] ids;

    public String getQuery() { return query; }
    /**
     * A null query is stored as "", so getQuery never returns null. Subjects likewise become an
     * empty array.
     */
    public void setQuery(String query) { this.query = query == null ? "" : query; }
    public SearchFilter[] getSubjects() { return subjects; }
    public void setSubjects(SearchFilter[] subjects) { this.subjects = subjects == null ? new SearchFilter[0] : subjects; }
    public RecordItem[] getRecords() { return records; }
    public void setRecords(RecordItem[] records) { this.records = records; }
    public int[] getIds() { return ids; }
    public void setIds(int[] ids) { this.ids = ids; }

    /** The facet filters, "field:value" joined by ';'. */
    public String getFacets() {
        StringBuilder facets = new StringBuilder();
        for (SearchFilter subject : subjects) {
            for (SearchFilterValue value : subject.getValues()) {
                if (facets.length() > 0) facets.append(';');
                // An id that already has ':' is used as is; otherwise subject id + ':' + value.
                // For example, "format" and "EPUB" give "format:EPUB", and two values give
                // "format:EPUB;language:es".
                facets.append(value.getId().contains(":") ? value.getId() : subject.getId() + ":" + value.getValue());
            }
        }
        return facets.toString();
    }

    /** A search limited to given records (a user list's). */
    public boolean isListSearch() {
        // Empty arrays don't count. Only a non-empty records or ids array makes this a list
        // search.
        return (records != null && records.length > 0) || (ids != null && ids.length > 0);
    }
}
