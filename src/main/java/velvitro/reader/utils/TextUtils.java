package velvitro.reader.utils;

/** String helpers. */
public class TextUtils {

    /** The text between the first {@code open} and the next {@code close}, or null. */
    public static String substringBetween(String text, String open, String close) {
        if (text == null || open == null || close == null) {
            return null;
        }
        int start = text.indexOf(open);
        if (start < 0) {
            return null;
        }
        // The close is searched only after the whole open marker. For example, ("a[b]c", "[", "]")
        // gives "b", and a missing close gives null.
        int end = text.indexOf(close, start + open.length());
        return end < 0 ? null : text.substring(start + open.length(), end);
    }
}
