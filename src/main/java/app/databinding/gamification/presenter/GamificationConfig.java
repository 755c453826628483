package app.databinding.gamification.presenter;

import androidx.fragment.app.Fragment;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.PreferenceStore;

/**
 * Which gamification tabs the library offers: points/ranking from its configuration, badges from the app's settings.
 * GamificationFragment reads the two crossed (its hasBadges picks the Ranking tab and its title, hasScore the Badges
 * tab and the section title), so each flag is answered under the name it reads.
 */
public class GamificationConfig {

    private final Fragment fragment;

    public GamificationConfig(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isScoreEnabled() {
        // This flag is fixed by the app's resources, not by the library's configuration.
        return fragment.getResources().getBoolean(R.bool.gamification_badges_enabled);
    }

    /**
     * True when either points or ranking is on. The stored configuration is read on every call.
     */
    public boolean isBadgesEnabled() {
        return PreferenceStore.getInstance().getConfiguration().getGamificationSettings().isPointsEnabled()
                || PreferenceStore.getInstance().getConfiguration().getGamificationSettings().isRankingEnabled();
    }
}
