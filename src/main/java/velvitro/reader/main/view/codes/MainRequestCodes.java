package velvitro.reader.main.view.codes;

/** Request codes of the screens started for a result. */
public final class MainRequestCodes {
    public static final int REQUEST_OPEN_DOCUMENT = 1001;
    public static final int REQUEST_PICTURE = 1002;
    public static final int CHANGE_PASS = 1003;

    private MainRequestCodes() {
    }
}
