/*
 * Collects int arrays of attribute ids for reading styled attributes. Sixteen arrays are written
 * out as literals, and eight more refer to the app's R.styleable arrays.
 */
package app.databinding;

import es.velvitro.edutecarm.R;

/**
 * Arrays of styleable attribute ids; each array is named after the low
 * half of its first attribute id.
 */
public final class StyleableAttrIds {
    /**
     * A literal array keeps the value written here, even if the resource table later assigns
     * different ids.
     */
    public static final int[] attrs042d = {
            0x7f04042d
    };
    public static final int[] attrs0285 = {
            0x7f040285,
            0x7f0402a4,
            0x7f040308,
            0x7f040309
    };
    public static final int[] attrs011f = {
            0x7f04011f,
            0x7f040340
    };
    public static final int[] attrs00b6 = {
            0x7f0400b6,
            0x7f0403c7
    };
    public static final int[] attrs0142 = {
            0x7f040142,
            0x7f0403c6,
            0x7f0403c9
    };
    public static final int[] attrs004b = {
            0x7f04004b
    };
    public static final int[] attrs0254 = {
            0x7f040254
    };
    public static final int[] attrs02ef = {
            0x7f0402ef
    };
    public static final int[] attrs02f0 = {
            0x7f0402f0,
            0x7f0402f1
    };
    /**
     * Ids within each literal array are in ascending order, which Android's obtainStyledAttributes
     * expects of an attribute array. This array holds six.
     */
    public static final int[] attrs01ba = {
            0x7f0401ba,
            0x7f0401bb,
            0x7f0402ca,
            0x7f040359,
            0x7f04042c,
            0x7f04042e
    };
    public static final int[] attrs014e = {
            0x7f04014e,
            0x7f04015f,
            0x7f04031a,
            0x7f04031b,
            0x7f040367,
            0x7f040372
    };
    public static final int[] attrs01d0 = {
            0x7f0401d0,
            0x7f0403ca
    };
    public static final int[] attrs035d = {
            0x7f04035d
    };
    public static final int[] attrs03cb = {
            0x7f0403cb,
            0x7f0403cc
    };
    public static final int[] attrs0201 = {
            0x7f040201,
            0x7f040448
    };
    public static final int[] attrs0323 = {
            0x7f040323
    };
    // The widgets' attribute sets (Debian's aapt keeps attrs at type 0x01, so the 0x7f04 ids above cannot be pinned)
    public static final int[] buttonViewAttrs = R.styleable.ButtonView;
    /**
     * These fields hold the R.styleable array object itself, not a copy, so writing into an
     * element changes what both names see.
     */
    public static final int[] circleProgressBarAttrs = R.styleable.CircleProgressBar;
    public static final int[] circleUserPhotoAttrs = R.styleable.CircleUserPhoto;
    public static final int[] itemRowWithIconAttrs = R.styleable.ItemRowWithIcon;
    public static final int[] notTouchableLoadingViewAttrs = R.styleable.NotTouchableLoadingView;
    public static final int[] ripplePulseLayoutAttrs = R.styleable.RipplePulseLayout;
    public static final int[] playerControllerAttrs = R.styleable.PlayerController;
    /**
     * This field takes the styleable's own name instead of the camel-case form the fields before
     * it use. It still refers to R.styleable.DayOfWeekWidget.
     */
    public static final int[] DayOfWeekWidget = R.styleable.DayOfWeekWidget;
}
