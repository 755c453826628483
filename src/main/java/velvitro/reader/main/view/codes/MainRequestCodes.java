package velvitro.reader.main.view.codes;

/** Request codes of the screens the main flow starts for a result. */
public final class MainRequestCodes {

    /**
     * Keep these values distinct, since a returned result is told apart by its request code alone.
     */
    public static final int REQUEST_PICTURE = 4;
    public static final int REQUEST_OPEN_DOCUMENT = 5;
    public static final int CHANGE_PASS = 6;

    private MainRequestCodes() {
    }
}
