package velvitro.reader.gamification.model.network.dto;

import java.util.ArrayList;
import java.util.List;

/** A ranking table (one scope and period of a RankingResponse) in position order. */
public class RankingList {

    private final List<RankingEntry> entries = new ArrayList<>();

    private RankingList(RankingScope scope) {
        if (scope.getSlots() != null) {
            // Entries keep the order in which the slots arrive.
            for (RankingSlot slot : scope.getSlots()) {
                entries.add(new RankingEntry(slot));
            }
        }
    }

    /**
     * A missing scope gives null, but a scope without slots gives an empty list.
     */
    static RankingList of(RankingScope scope) {
        return scope == null ? null : new RankingList(scope);
    }

    public List<RankingEntry> getEntries() {
        return entries;
    }
}
