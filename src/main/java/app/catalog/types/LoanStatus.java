/*
 * Maps loan-status strings to constants and each constant to a display string resource. parse
 * compares text while ignoring case, so "available" gives AVAILABLE, and any unmatched input, null
 * included, gives UNDEFINED.
 */
package app.catalog.types;

import es.velvitro.edutecarm.R;

public enum LoanStatus {
    AVAILABLE("AVAILABLE"),
    EXCLUDED_FROM_LOAN("EXCLUDED_FROM_LOAN"),
    ALREADY_ON_LOAN("ALREADY_ON_LOAN"),
    UNDEFINED("UNDEFINED");

    private final String status;

    LoanStatus(String status) {
        this.status = status;
    }

    public static LoanStatus parse(String value) {
        for (LoanStatus loanStatus : values())
            if (loanStatus.toString().equalsIgnoreCase(value)) return loanStatus;
        return UNDEFINED;
    }

    @Override public String toString() {
        return status;
    }

    /**
     * UNDEFINED has no case of its own and gets its label through the default branch.
     */
    public int getLabelResId() {
        switch (this) {
            case AVAILABLE:
                return R.string.PHYSICAL_BOOK_STATUS_AVAILABLE;
            case EXCLUDED_FROM_LOAN:
                return R.string.PHYSICAL_BOOK_STATUS_EXCLUDED_FROM_LOAN;
            case ALREADY_ON_LOAN:
                return R.string.PHYSICAL_BOOK_STATUS_ALREADY_ON_LOAN;
            default:
                return R.string.PHYSICAL_BOOK_STATUS_UNDEFINED;
        }
    }
}
