package app.databinding.gamification.presenter;

import androidx.fragment.app.Fragment;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.PreferenceStore;

/** Which gamification tabs the library offers: points/ranking from its configuration, badges from the app's settings. */
public class GamificationConfig {

    private final Fragment fragment;

    public GamificationConfig(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isScoreEnabled() {
        return PreferenceStore.getInstance().getConfiguration().getGamificationSettings().isPointsEnabled()
                || PreferenceStore.getInstance().getConfiguration().getGamificationSettings().isRankingEnabled();
    }

    public boolean isBadgesEnabled() {
        return fragment.getResources().getBoolean(R.bool.gamification_badges_enabled);
    }
}
