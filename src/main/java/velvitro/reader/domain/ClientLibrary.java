/*
 * Gson reads a library entry from JSON into public fields. Serializable lets it travel in Bundles
 * and Intents along with its nested Sso.
 */
package velvitro.reader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// A library (tenant) the app can sign in to.
public class ClientLibrary implements Serializable {
    public static class Sso implements Serializable {
        @SerializedName("type") public String type;
    }

    @SerializedName("id") public String id;
    @SerializedName("name") public String name;
    @SerializedName("url") public String url;
    @SerializedName("clientId") public String clientId;
    @SerializedName("sso") public Sso sso;

    public String getId() { return id; }

    public String getName() { return name; }

    /**
     * True only when an sso object exists with a non-empty type.
     */
    public boolean isSSO() { return sso != null && sso.type != null && !sso.type.isEmpty(); }

    /**
     * A library counts as valid only when it has a non-empty url.
     */
    public boolean isValid() { return url != null && !url.isEmpty(); }
}
