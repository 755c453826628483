package velvitro.reader.search.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.record.model.network.response.RecordResponse;

/** A page of a catalog (or marketplace) search: the records found and how many there are in all. */
public class SearchResponse {
    @SerializedName("total") private int total;
    @SerializedName("records") private List<RecordResponse> records;

    public int getTotal() { return total; }

    public List<RecordResponse> getRecords() { return records == null ? new ArrayList<>() : records; }
}
