/*
 * Builds an explicit intent for ReaderViewActivity that carries the book record's id, title, cover
 * URL, the given start date and a PDF flag as extras, then starts it from the same context. The
 * constructor dereferences the record's details, metadata and format, so each must be non-null.
 */
package velvitro.reader.reader.base.view.intent;

import android.content.Context;
import android.content.Intent;

import app.databinding.library.domain.book.BookRecord;
import velvitro.reader.reader.base.view.ReaderViewActivity;

// Opens a downloaded loan in the e-book reader
public class ReaderIntent extends Intent {
    public static final String RECORD_ID = "reader_record_id";
    public static final String TITLE = "reader_title";
    public static final String COVER = "reader_cover";
    public static final String START_DATE = "reader_start_date";
    public static final String PDF = "reader_pdf";

    /**
     * Kept so that startReader can launch the intent from the context it was built with.
     */
    private final Context context;

    public ReaderIntent(Context context, BookRecord bookRecord, String startDate) {
        super(context, ReaderViewActivity.class);
        this.context = context;
        putExtra(RECORD_ID, bookRecord.getRecordId());
        putExtra(TITLE, bookRecord.getDetails().getMetadata().getTitle());
        putExtra(COVER, bookRecord.getDetails().getMetadata().getCoverUrl());
        putExtra(START_DATE, startDate);
        putExtra(PDF, bookRecord.getFormat().isPdf());
    }

    public void startReader() {
        context.startActivity(this);
    }
}
