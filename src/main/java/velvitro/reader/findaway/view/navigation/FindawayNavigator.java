package velvitro.reader.findaway.view.navigation;

/** Extras of the intent that opens the Findaway audiobook player. */
public final class FindawayNavigator {
    /** The Findaway resources of the loan (ResourcesResponse) as JSON. */
    public static final String EXTRA_RESOURCE = "findaway_resource";

    /**
     * Holds only constants; the private constructor prevents instances.
     */
    private FindawayNavigator() {
    }
}
