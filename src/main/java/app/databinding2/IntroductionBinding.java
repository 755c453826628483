/*
 * Abstract base for the introduction screen binding. It keeps the close button, container, header,
 * image, hyperlink button, progress bar and description view plus the view model, and leaves
 * setViewModel to a subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class IntroductionBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final androidx.appcompat.widget.AppCompatTextView headerView;
    public final androidx.appcompat.widget.AppCompatImageView introductionImage;
    public final androidx.appcompat.widget.AppCompatButton hyperlinkButton;
    public final android.widget.ProgressBar progressBar;
    public final androidx.appcompat.widget.AppCompatTextView descriptionView;
    protected velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel viewModel;
    public velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel getViewModel() { return viewModel; }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel viewModel);

    /**
     * The seven views are stored in parameter order. closeButton and introductionImage share a
     * type, as do headerView and descriptionView, so swapped arguments would compile but bind the
     * wrong views.
     */
    protected IntroductionBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatImageView closeButton, androidx.constraintlayout.widget.ConstraintLayout container, androidx.appcompat.widget.AppCompatTextView headerView, androidx.appcompat.widget.AppCompatImageView introductionImage, androidx.appcompat.widget.AppCompatButton hyperlinkButton, android.widget.ProgressBar progressBar, androidx.appcompat.widget.AppCompatTextView descriptionView) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.container = container;
        this.headerView = headerView;
        this.introductionImage = introductionImage;
        this.hyperlinkButton = hyperlinkButton;
        this.progressBar = progressBar;
        this.descriptionView = descriptionView;
    }

    /**
     * Only an inflater is taken, so the layout is inflated with no parent and not attached. The
     * caller must add the root view itself, and root layout attributes that need a parent are not
     * applied.
     */
    public static IntroductionBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_introduction_layout, null, false, DataBindingUtil.getDefaultComponent());
    }
}
