/*
 * Copies the fields of a GamificationBadge once, at construction, into a fixed snapshot, so later
 * changes to the badge are not seen. A badge counts as won when it has been won at least once.
 */
package app.databinding.gamification.domain.badges;

import velvitro.reader.gamification.model.network.dto.GamificationBadge;

/** A badge as the badges screen shows it: what it is for, its icon and how far the patron got. */
public class BadgeModel {

    private final String title;
    private final String description;
    private final String iconUrl;
    private final int progress;
    private final int goal;
    private final int timesWon;

    public BadgeModel(GamificationBadge badge) {
        this.title = badge.getTitle();
        this.description = badge.getDescription();
        this.iconUrl = badge.getIconPng();
        this.progress = badge.getProgress();
        this.goal = badge.getGoal();
        // A missing win count is read as zero, so such a badge is treated as not won instead of
        // failing on unboxing.
        this.timesWon = badge.getTimesWon() == null ? 0 : badge.getTimesWon();
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getProgress() {
        return progress;
    }

    public int getGoal() {
        return goal;
    }

    public boolean isWon() {
        return timesWon > 0;
    }
}
