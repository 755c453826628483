package velvitro.reader.utils;

import android.content.Context;

/** The optional features a library turns on with its parameters (extraFeaturesEnabled): recommendations and challenges. */
public final class ExtraFeatures {

    private ExtraFeatures() {
    }

    /**
     * Turns on both recommendations and challenges in the stored preferences.
     */
    public static void init(Context context) {
        PreferenceStore store = PreferenceStore.getInstance();
        store.setRecommendationsEnabled(true);
        store.setChallengesEnabled(true);
    }
}
