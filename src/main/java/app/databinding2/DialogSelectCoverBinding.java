/*
 * Binds a cover-selection dialog layout to a view model. Views are found by id in the constructor,
 * and the cancel and save buttons are wired to the model's actions. executeBindings pushes the
 * model's records into the covers list. A single dirty flag, guarded by this object's lock, tracks
 * whether a bind is owed; setViewModel and invalidateAll both set it and schedule a rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;
import velvitro.commons.binding.ViewBindingsKt;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel;

public class DialogSelectCoverBinding extends ViewDataBinding {
    public final LinearLayout dialogContainer;
    public final RecyclerRecordsView coversList;
    protected SelectCoverViewModel viewModel;
    /**
     * Starts true, so a first bind is owed even before the constructor calls invalidateAll.
     */
    private boolean dirty = true;

    public DialogSelectCoverBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        dialogContainer = root.findViewById(R.id.dialog_container);
        coversList = root.findViewById(R.id.covers_list);
        // The buttons are kept only as locals. The layout must contain both ids, because a missing
        // view makes findViewById return null and the listener call below throw.
        AppCompatButton cancel = root.findViewById(R.id.cancel_button);
        AppCompatButton save = root.findViewById(R.id.save_button);
        // Both listeners read viewModel at click time, so they follow later setViewModel calls;
        // with no model set a click does nothing.
        cancel.setOnClickListener(v -> { if (viewModel != null) viewModel.onClickCancel(); });
        save.setOnClickListener(v -> { if (viewModel != null) viewModel.onClickSave(); });
        setRootTag(root);
        invalidateAll();
    }

    public static DialogSelectCoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_select_cover, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(SelectCoverViewModel viewModel) {
        this.viewModel = viewModel;
        // No property-change event is sent; the new model reaches the views only through the next
        // executeBindings.
        invalidateAll();
    }

    public SelectCoverViewModel getViewModel() { return viewModel; }

    @Override public void invalidateAll() { synchronized (this) { dirty = true; } requestRebind(); }

    @Override public boolean hasPendingBindings() { synchronized (this) { return dirty; } }

    @Override public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is handled; a value of the wrong type for that id throws
        // ClassCastException.
        if (variableId != 1) return false;
        setViewModel((SelectCoverViewModel) variable);
        return true;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override protected void executeBindings() {
        // The flag is cleared even when the model is null, so records are bound only after a later
        // setViewModel marks the binding dirty again.
        synchronized (this) { if (!dirty) return; dirty = false; }
        if (viewModel != null) ViewBindingsKt.bindRecords(coversList, viewModel.getRecords());
    }
}
