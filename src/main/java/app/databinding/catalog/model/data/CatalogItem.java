package app.databinding.catalog.model.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.core.record.domain.model.RecordItem;
import velvitro.reader.catalogue.model.network.response.CatalogResponse;

/** A section of the catalog front page: a title, its first records, and the search (or list) that shows all of them. */
public class CatalogItem {
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("total") private int total;
    @SerializedName("list") private CatalogResponse list;
    @SerializedName("records") private List<RecordItem> records;

    /** The facet the section's search filters by ("collection:Novels", "list:1"). */
    public String getId() { return id; }

    /**
     * Never null: a missing title reads as an empty string.
     */
    public String getTitle() { return title == null ? "" : title; }

    /**
     * Returns 0 when the JSON carries no total.
     */
    public int getTotal() { return total; }

    /** The user list behind the section, or null when it is a catalog search. */
    public CatalogResponse getList() { return list; }

    /**
     * A missing list gives a fresh empty list on each call, so adding to it changes nothing
     * stored.
     */
    public List<RecordItem> getRecords() { return records == null ? new ArrayList<>() : records; }
}
