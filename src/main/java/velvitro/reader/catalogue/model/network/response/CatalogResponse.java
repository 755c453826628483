package velvitro.reader.catalogue.model.network.response;

import com.google.gson.annotations.SerializedName;

/** A catalog section that is a patron's public list: its items are the records of that list. */
public class CatalogResponse {
    /**
     * Filled from the JSON key listId, not items. Gson leaves it at 0 when the key is absent.
     */
    @SerializedName("listId") private int items;

    /** Id of the user list that holds the section's records. */
    public int getItems() {
        return items;
    }
}
