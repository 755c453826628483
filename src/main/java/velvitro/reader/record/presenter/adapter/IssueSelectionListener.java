package velvitro.reader.record.presenter.adapter;

/**
 * Dates are passed as plain strings in the format given below.
 */
public interface IssueSelectionListener {
    /** An issue of a serial was picked: its date (yyyyMMdd). */
    void onIssueSelected(String date);
}
