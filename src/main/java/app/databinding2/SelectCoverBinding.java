package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class SelectCoverBinding extends ViewDataBinding {
    public final android.widget.LinearLayout dialogContainer;
    public final velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView coversList;
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    public final androidx.appcompat.widget.AppCompatButton saveButton;
    protected velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel viewModel;
    public velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel getViewModel() { return viewModel; }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel viewModel);

    protected SelectCoverBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout dialogContainer, velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView coversList, androidx.appcompat.widget.AppCompatButton cancelButton, androidx.appcompat.widget.AppCompatButton saveButton) {
        super(bindingComponent, root, localFieldCount);
        this.dialogContainer = dialogContainer;
        this.coversList = coversList;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }

    public static SelectCoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_select_cover, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
