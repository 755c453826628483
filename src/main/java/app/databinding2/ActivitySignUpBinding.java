/*
 * Creates a binding by locating eight views through mapBindings and passing them to the superclass
 * constructor, which holds them. The one variable, the view model, is accepted under id 1. Setting
 * it stores the model, notifies observers of property 1 and schedules a rebind. executeBindings
 * evaluates nothing, so this class never updates the views from the model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import es.velvitro.edutecarm.R;

public class ActivitySignUpBinding extends app.databinding2.SignUpBinding {
    /**
     * Slot numbers must line up with the casts passed to super: slot 1 is the terms checkbox and
     * slot 8 the titled spinner.
     */
    private static final SparseIntArray VIEWS = new SparseIntArray();
    static {
        VIEWS.put(R.id.accept_terms_and_conditions, 1);
        VIEWS.put(R.id.scroller, 2);
        VIEWS.put(R.id.container_validate_code, 3);
        VIEWS.put(R.id.footerLogin, 4);
        VIEWS.put(R.id.register_container, 5);
        VIEWS.put(R.id.register_button, 6);
        VIEWS.put(R.id.register_fields_list, 7);
        VIEWS.put(R.id.register_library_list, 8);
    }

    public ActivitySignUpBinding(DataBindingComponent component, View root) {
        // Array size 9 leaves room for slots 1 through 8; slot 0 is not read.
        this(component, root, mapBindings(component, root, 9, null, VIEWS));
    }

    private ActivitySignUpBinding(DataBindingComponent component, View root, Object[] b) {
        // Arguments must follow the superclass constructor's parameter order; a view that is not
        // the cast type throws ClassCastException here.
        super(component, root, 0
            , (velvitro.reader.utils.widgets.CheckBoxTermsAndConditions) b[1]
            , (androidx.core.widget.NestedScrollView) b[2]
            , (androidx.fragment.app.FragmentContainerView) b[3]
            , (androidx.appcompat.widget.AppCompatTextView) b[4]
            , (android.widget.FrameLayout) b[5]
            , (velvitro.reader.utils.widgets.ButtonView) b[6]
            , (androidx.recyclerview.widget.RecyclerView) b[7]
            , (velvitro.reader.utils.widgets.SpinnerWithTitle) b[8]);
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
        // Only variable id 1 is recognised, and any other id returns false so the caller knows it
        // was ignored. A value of the wrong type for id 1 throws ClassCastException.
        if (variableId != 1) return false;
        setViewModel((velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel viewModel) {
        this.viewModel = viewModel;
        // Notifying property 1, the same id setVariable accepts, lets listeners on this binding
        // see the model change.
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
