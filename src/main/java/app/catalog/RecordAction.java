/*
 * Kinds of record-screen action; RecordPresenter reports CHECKOUT_HOLD after placing a hold.
 */
package app.catalog;

public enum RecordAction {
    CAROUSEL,
    FAVORITE,
    PREVIEW,
    RECORD_INFO,
    CHECKOUT_HOLD,
    CANCEL_HOLD,
    PHYSICAL,
    REVIEW
}
