/*
 * Groups four named int constants; as static final primitives they are inlined into any code that
 * reads them at compile time.
 */
package app.res;

public final class StyleIds {
    public static final int buttonStyle = 2131886609;
    public static final int dialogStyle = 2131886091;
    public static final int textStyle = 2131886610;
    public static final int toolbarStyle = 2131886597;
}
