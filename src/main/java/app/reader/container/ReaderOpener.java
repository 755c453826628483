/*
 * Chooses the reader view for a book. openReader stores the book's record in the readerState field
 * and then calls isReadium and isPdf, which read that field, so those two depend on openReader
 * having run first. Every path returns a new view on the application context, and a missing record
 * or a null pointer gives the Readium view.
 */
package app.reader.container;

import app.core.library.data.BookStore;
import app.databinding.library.domain.book.BookRecord;
import app.book.format.BookFormat;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.pdfViewer.view.PdfContainerItemView;
import velvitro.reader.reader.readium.view.ReadiumContainerItemView;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.analytics.AnalyticsTracker;

public class ReaderOpener {

    private BookRecord readerState;
    private BookStore loader;

    public ReaderOpener() {
        this.loader = new BookStore();
    }

    public ContainerReaderView openReader(final String bookId) {
        try {
            if ((readerState = this.loader.getRecord(bookId)) != null) {
                // Readium is tested first. A record that passes both checks opens in Readium, and
                // so does one whose book or file is null, because isReadium then returns true
                // through its catch.
                if (this.isReadium()) {
                    AnalyticsTracker.getInstance().logEvent("reader_open_readium_reader");
                    return new ReadiumContainerItemView(App.getAppContext());
                }
                if (this.isPdf()) {
                    AnalyticsTracker.getInstance().logEvent("reader_open_pdf_reader");
                    return new PdfContainerItemView(App.getAppContext());
                }
                // When neither check passes, the Readium view is still used and is logged as a
                // Readium open.
                AnalyticsTracker.getInstance().logEvent("reader_open_readium_reader");
                return new ReadiumContainerItemView(App.getAppContext());
            }
            else {
                return new ReadiumContainerItemView(App.getAppContext());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return new ReadiumContainerItemView(App.getAppContext());
        }
    }

    public boolean isReadium() {
        try {
            final BookFormat format = new BookFormat(this.readerState.getBook().getFile().getType());
            return (this.readerState.getFormat() != null && this.readerState.getFormat().isEpub()) || format.isEpub();
        } catch (NullPointerException e) {
            // Missing format information counts as a match
            return true;
        }
    }

    public boolean isPdf() {
        try {
            final BookFormat format = new BookFormat(this.readerState.getBook().getFile().getType());
            // A null record format throws here, and the catch then makes this return true whatever
            // the file type is.
            return this.readerState.getFormat().isPdf() || format.isPdf();
        } catch (NullPointerException e) {
            // Missing format information counts as a match
            return true;
        }
    }

    /**
     * Reads only the shared configuration and does not look at readerState.
     */
    public boolean isFeatureEnabled() {
        return PreferenceStore.getInstance().getConfiguration().shouldShowTermsAndConditions();
    }
}
