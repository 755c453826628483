package app.session.facet;

import velvitro.reader.main.model.network.dto.NetworkConfiguration;
import velvitro.reader.utils.PreferenceStore;

/** Whether the library offers the tutors' feature in the user's language. */
public class FacetHelper {

    public boolean isAvailableForLanguage() {
        NetworkConfiguration configuration = PreferenceStore.getInstance().getConfiguration();
        // With no stored configuration, the feature counts as unavailable.
        return configuration != null && configuration.getTutorsLanguages().contains(PreferenceStore.getInstance().getLanguageCode());
    }
}
