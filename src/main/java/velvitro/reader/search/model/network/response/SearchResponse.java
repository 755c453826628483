package velvitro.reader.search.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.databinding.search.model.filter.SearchFilter;
import velvitro.reader.record.model.network.response.RecordResponse;

/** A page of a catalog (or marketplace) search: the records found and how many there are in all. */
public class SearchResponse {
    @SerializedName("total") private int total;
    @SerializedName("records") private List<RecordResponse> records;
    @SerializedName("facets") private List<SearchFilter> facets;

    /**
     * 0 when the response has no total.
     */
    public int getTotal() { return total; }

    /**
     * A missing list reads as a new empty list on each call, so anything added to it is not kept.
     */
    public List<RecordResponse> getRecords() { return records == null ? new ArrayList<>() : records; }

    /** The facets of the results (format, language, subject...), with how many results have each value. */
    public List<SearchFilter> getFacets() { return facets == null ? new ArrayList<>() : facets; }
}
