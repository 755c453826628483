package velvitro.reader.record.model.network.response;

/** One row of a record's metadata or status: a title and its value, searchable by the facet field it belongs to. */
public class FacetTag {
    /**
     * Only facetValue starts as null. isFacet and getLabel depend on that, so any set value, even
     * an empty one, makes the row a facet.
     */
    private String title = "";
    private String value = "";
    private String facetValue;
    private String searchPrefix = "";
    private boolean searchable;

    public void setTitle(String title) { this.title = title; }
    public void setValue(String value) { this.value = value; }
    /** A value that is itself a facet: shown and searched as such. */
    public void setFacetValue(String facetValue) { this.facetValue = facetValue; }
    public void setSearchPrefix(String searchPrefix) { this.searchPrefix = searchPrefix; }
    public void setSearchable(boolean searchable) { this.searchable = searchable; }

    public String getTitle() { return title; }
    public String getValue() { return value; }
    public String getFacetValue() { return facetValue; }
    public boolean isSearchable() { return searchable; }
    public boolean isFacet() { return facetValue != null; }
    /**
     * A facet shows its facet value; any other row falls back to the plain value.
     */
    public String getLabel() { return facetValue != null ? facetValue : value; }
    public String getFacetField() { return searchPrefix; }
}
