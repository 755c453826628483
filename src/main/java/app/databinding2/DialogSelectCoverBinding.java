package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import es.velvitro.edutecarm.R;

public class DialogSelectCoverBinding extends app.databinding2.SelectCoverBinding {
    private static final SparseIntArray VIEWS = new SparseIntArray();
    static {
        VIEWS.put(R.id.covers_list, 2);
        VIEWS.put(R.id.cancel_button, 3);
        VIEWS.put(R.id.save_button, 4);
    }

    public DialogSelectCoverBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, VIEWS));
    }

    private DialogSelectCoverBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0
            , (android.widget.LinearLayout) b[0]
            , (velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView) b[2]
            , (androidx.appcompat.widget.AppCompatButton) b[3]
            , (androidx.appcompat.widget.AppCompatButton) b[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel viewModel) {
        this.viewModel = viewModel;
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
