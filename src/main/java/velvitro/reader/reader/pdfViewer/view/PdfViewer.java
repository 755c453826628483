/*
 * Extends the PDF library's view so that every configurator returned by fromFile already has the
 * stored page, load and error listeners, plus horizontal swiping with page snapping and page
 * flinging. setDocumentListeners must be called before fromFile, because the listeners are read
 * when the configurator is built.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;

// The PDF page view: every document it opens reports its pages, its loading and its errors to the reader
public class PdfViewer extends PDFView {
    private OnPageChangeListener pageListener;
    private OnLoadCompleteListener loadListener;
    private OnErrorListener errorListener;

    public PdfViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void setDocumentListeners(OnPageChangeListener pages, OnLoadCompleteListener load, OnErrorListener error) {
        pageListener = pages;
        loadListener = load;
        errorListener = error;
    }

    @Override
    public Configurator fromFile(File file) {
        return super.fromFile(file).onPageChange(pageListener).onLoad(loadListener).onError(errorListener).swipeHorizontal(true).pageSnap(true).pageFling(true);
    }

    public void jumpToPage(int page) {
        // Passing true animates the move, so the view scrolls to the zero-based page instead of
        // jumping there.
        jumpTo(page, true);
    }
}
