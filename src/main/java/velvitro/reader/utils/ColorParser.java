package velvitro.reader.utils;

/** Colour value helpers. */
public class ColorParser {

    /** The alpha of a colour's two hex digits ("80") as 0..1. */
    public static float parseAlpha(String hexAlpha) {
        try {
            // "80" gives 128 / 255, about 0.502. Text that is null or not hex gives 1, fully
            // opaque.
            return Integer.parseInt(hexAlpha, 16) / 255f;
        } catch (NumberFormatException e) {
            return 1f;
        }
    }
}
