/*
 * Binds the change-password layout by looking up nine views by id, casting them from their slots
 * and passing them to the parent binding's constructor. Only variable id 1, the view model, is
 * accepted. Setting it stores the model, notifies property 1 and requests a rebind, but
 * executeBindings does nothing, so no model value reaches the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import es.velvitro.edutecarm.R;

public class ActivityChangedPassBinding extends app.reader.databinding.ActivityChangePassBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; the constructor's casts
     * must use the same numbers.
     */
    private static final SparseIntArray VIEWS = new SparseIntArray();
    static {
        VIEWS.put(R.id.user_info, 1);
        VIEWS.put(R.id.user_name, 2);
        VIEWS.put(R.id.current_password, 3);
        VIEWS.put(R.id.new_password_layout, 4);
        VIEWS.put(R.id.new_password, 5);
        VIEWS.put(R.id.confirm_password_layout, 6);
        VIEWS.put(R.id.confirm_password, 7);
        VIEWS.put(R.id.submit_button, 8);
        VIEWS.put(R.id.progress_bar, 9);
    }

    public ActivityChangedPassBinding(DataBindingComponent component, View root) {
        // The array has 10 entries so that slot indexes 1 through 9 from VIEWS fit.
        this(component, root, mapBindings(component, root, 10, null, VIEWS));
    }

    private ActivityChangedPassBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0
            , (com.google.android.material.textfield.TextInputLayout) b[1]
            , (com.google.android.material.textfield.TextInputEditText) b[2]
            , (com.google.android.material.textfield.TextInputEditText) b[3]
            , (com.google.android.material.textfield.TextInputLayout) b[4]
            , (com.google.android.material.textfield.TextInputEditText) b[5]
            , (com.google.android.material.textfield.TextInputLayout) b[6]
            , (com.google.android.material.textfield.TextInputEditText) b[7]
            , (velvitro.reader.utils.widgets.ButtonView) b[8]
            , (android.widget.ProgressBar) b[9]);
        // setRootTag comes before invalidateAll so the binding is attached to its root before a
        // rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so the framework never thinks a binding is waiting to run.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller the variable was not taken.
        if (variableId != 1) return false;
        setViewModel((velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel viewModel) {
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
