/*
 * Sets InformationPdfViewFragment's PDFView field from the root view, failing binding at once if
 * the pdfView id is missing or is not a PDFView. unbind clears the field and the target, and a
 * second call throws.
 */
package velvitro.reader.information.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import es.velvitro.edutecarm.R;

public class InformationPdfViewFragment_ViewBinding implements Unbinder {
    private InformationPdfViewFragment target;

    public InformationPdfViewFragment_ViewBinding(InformationPdfViewFragment target, View v) {
        this.target = target;
        target.mPdfReaderViewer = Utils.findRequiredViewAsType(v, R.id.pdfView, "field 'mPdfReaderViewer'", PDFView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mPdfReaderViewer = null;
        target = null;
    }
}
