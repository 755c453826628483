/*
 * Builds a confirmation dialog for a record already on the device: the record's title heads it,
 * and confirming opens the record's loan through the library fragment's default instance.
 */
package velvitro.reader.main.view.dialog;

import android.content.Context;

import app.core.record.domain.model.RecordItem;
import es.velvitro.edutecarm.R;
import velvitro.reader.library.view.LibraryFragment;
import velvitro.reader.utils.widgets.LoadingWidget;

/** Offers to open a record that is already downloaded on the device in the bookshelf's reader. */
public class RecordDialog extends LoadingWidget {

    public RecordDialog(Context context, RecordItem record, boolean isEpub) {
        super(context);
        setTitle(record.getTitle());
        // isEpub only picks the message text; both messages lead to the same open action.
        setMessage(isEpub ? R.string.RECORD_DIALOG_DOWNLOADED_EBOOK : R.string.RECORD_DIALOG_DOWNLOADED);
        setPositiveButton(R.string.RECORD_DIALOG_OPEN, (dialog, which) -> {
            dialog.dismiss();
            LibraryFragment.getDefaultInstance().openLoan(record.getId());
        });
        setNegativeButton(R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss());
    }
}
