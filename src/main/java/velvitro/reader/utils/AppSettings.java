package velvitro.reader.utils;

import android.net.Uri;

import java.text.Normalizer;
import java.util.Locale;

import velvitro.reader.main.model.network.dto.NetworkConfiguration;

/** The selected library's addresses and configuration, as the record screen links and shares them. */
public class AppSettings {
    private static AppSettings instance;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) instance = new AppSettings();
        return instance;
    }

    public NetworkConfiguration getConfiguration() {
        NetworkConfiguration configuration = PreferenceStore.getInstance().getConfiguration();
        // Never returns null. Without a stored configuration, a new empty one is returned.
        return configuration == null ? new NetworkConfiguration() : configuration;
    }

    /** The library's web address, without a trailing slash. */
    public String getBaseUrl() {
        String url = PreferenceStore.getInstance().getLibraryUrl();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** The public page of a record in the library's catalogue: its title as a readable slug, then its id. */
    public String getBookUrl(String title, String recordId) {
        // Accents are split off and dropped, runs of other characters become one hyphen, and edge
        // hyphens are trimmed. "Cien años, de soledad" gives "cien-anos-de-soledad".
        String slug = Normalizer.normalize(title == null ? "" : title, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        // A title that is null or only symbols leaves no slug, so the address ends in /opac/info/
        // followed by the id.
        return getBaseUrl() + "/opac/info/" + (slug.isEmpty() ? "" : Uri.encode(slug) + "/") + recordId;
    }
}
