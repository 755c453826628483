// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

public class PlayRequest {
    private final String license, contentId;
    private final int part, chapter;
    private final long position;
    private final float speed;
    private final boolean restrictToWifi;

    public PlayRequest(String license, String contentId, int part, int chapter, long position, float speed, boolean restrictToWifi) {
        this.license = license;
        this.contentId = contentId;
        this.part = part;
        this.chapter = chapter;
        this.position = position;
        this.speed = speed;
        this.restrictToWifi = restrictToWifi;
    }

    public String getLicense() { return license; }
    public String getContentId() { return contentId; }
    public int getPart() { return part; }
    public int getChapter() { return chapter; }
    public long getPosition() { return position; }
    public float getSpeed() { return speed; }
    public boolean getRestrictToWifi() { return restrictToWifi; }
}
