package velvitro.reader.gamification.model.network.dto;

/** One place of a ranking table: the user (key of the response's labels), the position and the score. */
public class RankingEntry {

    private final String name;
    private final int position;
    private final int score;

    /**
     * Copies user, position and score out of the slot when built; name holds the slot's user key.
     */
    public RankingEntry(RankingSlot slot) {
        this.name = slot.getUser();
        this.position = slot.getPosition();
        this.score = slot.getScore();
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getScore() {
        return score;
    }
}
