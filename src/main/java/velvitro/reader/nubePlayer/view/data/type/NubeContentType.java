package velvitro.reader.nubePlayer.view.data.type;

/** What the NubePlayer web view shows: a book reader, an audio/video player or a course. */
public enum NubeContentType {
    /**
     * Each code is fixed per constant, not taken from its position, so reordering the constants
     * keeps the codes.
     */
    NUBEREADER(0), NUBEPLAYER(1), NUBECOURSE(2);

    private final int code;

    NubeContentType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
