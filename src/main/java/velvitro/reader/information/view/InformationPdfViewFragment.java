/*
 * Fragment holding one PDFView, which InformationPdfViewFragment_ViewBinding binds from the
 * pdfView id.
 */
package velvitro.reader.information.view;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.BaseFragment;

public class InformationPdfViewFragment extends BaseFragment {

    @BindView(R.id.pdfView)
    PDFView mPdfReaderViewer;
}
