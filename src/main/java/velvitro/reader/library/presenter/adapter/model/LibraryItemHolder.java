/*
 * bind first stores the loan as the row's tag through the base class, then fills the title, author
 * and cover and formats the loan end. The end date string holds epoch milliseconds. It is parsed
 * to a Date, formatted in the default locale's date style and inserted into the BOOKSHELF_LOAN_END
 * text. Download progress starts at zero when the row is downloading and is hidden otherwise;
 * showProgress moves it later.
 */
package velvitro.reader.library.presenter.adapter.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

import app.databinding.library.domain.book.BookRecord;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.glide.GlideHelper;

/** A loan on the bookshelf: cover, title, author, loan end, download progress and a renew and an options button. */
public class LibraryItemHolder extends LibraryViewHolder {
    private final ImageView cover;
    private final TextView title;
    private final TextView author;
    private final TextView endDate;
    private final ProgressBar progress;
    public final View options;
    public final View renew;

    public LibraryItemHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.library_item_cover);
        title = itemView.findViewById(R.id.library_item_title);
        author = itemView.findViewById(R.id.library_item_author);
        endDate = itemView.findViewById(R.id.library_item_end_date);
        progress = itemView.findViewById(R.id.library_item_progress);
        options = itemView.findViewById(R.id.library_item_options);
        renew = itemView.findViewById(R.id.library_item_renew);
    }

    public void bind(BookRecord record, boolean downloading) {
        // Sets the tag first, so getRecord matches the shown loan even while the views are being
        // filled.
        bind(record);
        title.setText(record.getTitle());
        author.setText(record.getAuthor());
        String end = record.getEndDate();
        try {
            // An empty end shows nothing. For example, "0" formats as the epoch day in the
            // device's zone.
            end = end.isEmpty() ? "" : itemView.getContext().getString(R.string.BOOKSHELF_LOAN_END,
                    DateFormat.getDateInstance().format(new Date(Long.parseLong(end))));
        } catch (NumberFormatException e) {
            // Non-numeric end dates show nothing instead of failing the bind.
            end = "";
        }
        endDate.setText(end);
        GlideHelper.getInstance().loadImageWithOptionalAuth(record.getCoverUrl(), cover, R.drawable.acsm_thumbnail, false);
        // Resets the bar on every bind, so a recycled row does not keep an earlier row's progress.
        if (downloading) showProgress(0); else hideProgress();
    }

    public void showProgress(int percent) {
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(percent);
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }
}
