/*
 * Facet as Gson reads it from search results or as built in code; the getters turn missing fields
 * into defaults, with the name falling back to the id.
 */
package app.databinding.search.model.filter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A search facet (format, language, subject...) with its values. */
public class SearchFilter {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("values") private List<SearchFilterValue> values;

    public SearchFilter(String id, String name, SearchFilterValue[] values) {
        this.id = id;
        this.name = name;
        // Copies the array, so later changes to the list never write through to the caller's
        // array.
        this.values = new ArrayList<>(Arrays.asList(values));
    }

    public String getId() { return id == null ? "" : id; }
    public String getName() { return name == null ? getId() : name; }
    public List<SearchFilterValue> getValues() { return values == null ? new ArrayList<>() : values; }
    public int getValuesSize() { return getValues().size(); }
}
