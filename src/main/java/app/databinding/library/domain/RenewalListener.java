/*
 * Reports a renewed loan as a BookRecord, or a failure message.
 */
package app.databinding.library.domain;

import app.databinding.library.domain.book.BookRecord;

public interface RenewalListener {
    void onRenewalSuccess(BookRecord record);

    void onRenewalFailed(String message);
}
