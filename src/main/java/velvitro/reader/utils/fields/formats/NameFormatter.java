package velvitro.reader.utils.fields.formats;

/** The format (a regular expression) of each kind of identity document a sign-up form accepts, by its number. */
public final class NameFormatter {

    /**
     * Index 0 is empty, so type 0 imposes no format.
     */
    private static final String[] FORMATS = {
            "",
            "\\d{8}[A-Za-z]",
            "[XYZxyz]\\d{7}[A-Za-z]",
            "[A-Za-z0-9]{5,20}"
    };

    private NameFormatter() {
    }

    public static String format(int documentType) {
        // Out-of-range types also give "". For example, type 2 gives X, Y or Z, then seven digits
        // and a letter.
        return documentType > 0 && documentType < FORMATS.length ? FORMATS[documentType] : "";
    }
}
