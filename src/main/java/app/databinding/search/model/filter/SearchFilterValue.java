package app.databinding.search.model.filter;

import com.google.gson.annotations.SerializedName;

/** One value of a search facet ("EPUB" of "format") with how many results have it. */
public class SearchFilterValue {
    @SerializedName("id") private String id;
    @SerializedName("value") private String value;
    @SerializedName("name") private String name;
    @SerializedName("count") private int count;

    public SearchFilterValue(String name, int count) {
        this.name = name;
        // value equals name here, and id stays null, so getId falls back to the name.
        this.value = name;
        this.count = count;
    }

    /** The facet filter of the value, "field:value". */
    public String getId() { return id != null ? id : value; }
    public String getValue() { return value != null ? value : name; }
    public String getName() { return name != null ? name : getValue(); }
    public int getCount() { return count; }

    @Override
    public boolean equals(Object other) {
        // Compared by getId alone, so name and count play no part. hashCode matches this.
        return other instanceof SearchFilterValue && getId() != null && getId().equals(((SearchFilterValue) other).getId());
    }

    @Override
    public int hashCode() {
        return getId() == null ? 0 : getId().hashCode();
    }
}
