package velvitro.reader.record.presenter.adapter;

/**
 * The facet field shown for a row is FacetTag's search prefix, empty when unset.
 */
public interface FacetSearchListener {
    /** Search the catalog for a value ("quoted") of a facet field ("author:", "materia_facet_ss:"...). */
    void onFacetSelected(String value, String facetField);
}
