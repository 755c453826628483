package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.commons.binding.ViewBindingsKt;

import app.generated.callback.CallbackListener;

import es.velvitro.edutecarm.R;

public class IntroductionBindingImpl extends IntroductionBinding implements CallbackListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 6);
    }
    private HyperlinkClickHandler mHyperlinkHandler;
    private final View.OnClickListener mOnClickListener;

    public IntroductionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.closeButton.setTag(null);
        this.container.setTag(null);
        this.headerView.setTag(null);
        this.hyperlinkButton.setTag(null);
        this.progressBar.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        this.mOnClickListener = new CallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelHyperlinkButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelHeader((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelProgressBar((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDescription(androidx.lifecycle.LiveData<java.lang.String> ModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHyperlinkButtonText(androidx.lifecycle.LiveData<java.lang.String> ModelHyperlinkButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHeader(androidx.lifecycle.LiveData<java.lang.String> ModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgressBar(androidx.lifecycle.LiveData<java.lang.Integer> ModelProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> modelDescription = null;
        androidx.lifecycle.LiveData<java.lang.String> modelHeader = null;
        velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> modelHyperlinkButtonText = null;
        int modelProgressBarDataBindingUtilSafeUnboxModelProgressBarGet = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> modelProgressBar = null;
        java.lang.Integer modelProgressBarGet = null;
        app.databinding2.IntroductionBindingImpl.HyperlinkClickHandler closeClickListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        modelDescription = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(0, modelDescription);


                if (modelDescription != null) {
                    // read viewModel.description.get()
                    modelDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hyperlinkButtonText
                        modelHyperlinkButtonText = viewModel.getHyperlinkButtonText();
                    }
                    updateLiveDataRegistration(1, modelHyperlinkButtonText);


                if (modelHyperlinkButtonText != null) {
                    // read viewModel.hyperlinkButtonText.get()
                    modelHyperlinkButtonText.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.header
                        modelHeader = viewModel.getHeader();
                    }
                    updateLiveDataRegistration(2, modelHeader);


                if (modelHeader != null) {
                    // read viewModel.header.get()
                    modelHeader.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBar
                        modelProgressBar = viewModel.getProgressBar();
                    }
                    updateLiveDataRegistration(3, modelProgressBar);


                if (modelProgressBar != null) {
                    // read viewModel.progressBar.get()
                    modelProgressBarGet = modelProgressBar.getValue();
                }


                // read safeUnbox(viewModel.progressBar.get())
                modelProgressBarDataBindingUtilSafeUnboxModelProgressBarGet = ViewDataBinding.safeUnbox(modelProgressBarGet);
            }
            if ((dirtyFlags & 0x30L) != 0) {



                    if (viewModel != null) {
                        // the close handler is created once and reused
                        if (mHyperlinkHandler == null) {
                            mHyperlinkHandler = new HyperlinkClickHandler();
                        }
                        closeClickListener = mHyperlinkHandler.setValue(viewModel);
                    }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewBindingsKt.bindText(this.headerView, modelHeader);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.hyperlinkButton.setOnClickListener(mOnClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewBindingsKt.bindText(this.hyperlinkButton, modelHyperlinkButtonText);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.progressBar.setProgress(modelProgressBarDataBindingUtilSafeUnboxModelProgressBarGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ViewBindingsKt.bindText(this.descriptionView, modelDescription);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.closeButton.setOnClickListener(closeClickListener);
        }
    }
    public static class HyperlinkClickHandler implements android.view.View.OnClickListener{
        private velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel value;
        public HyperlinkClickHandler setValue(velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseView(arg0);
        }
    }
    @Override
    public final void onHyperlinkClick(int sourceId , android.view.View view) {
        final velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            final androidx.lifecycle.LiveData<java.lang.String> viewModelUrlLink = viewModel.getUrlLink();
            if (viewModelUrlLink != null) {
                viewModel.navigateTo(view, viewModelUrlLink.getValue());
            }
        }
    }
    // one bit per observed LiveData, one for the view model and one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
