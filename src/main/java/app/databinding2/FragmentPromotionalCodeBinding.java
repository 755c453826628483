/*
 * Binds the promotional code form to a ValidateCodeViewModel. mapBindings fills the message text,
 * code field, validate button and footer from the id table, with no includes. A boundModel flag
 * takes the place of dirty bits: setViewModel clears it and requests a rebind. executeBindings
 * then sets it and installs a click listener that sends the field's text to the model's
 * validateCode.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import es.velvitro.edutecarm.R;

public class FragmentPromotionalCodeBinding extends app.generated.binding.ValidateCodeBinding {
    /**
     * False until executeBindings wires the current model; setViewModel resets it.
     */
    private boolean boundModel;
    private static final SparseIntArray VIEWS = new SparseIntArray();
    static {
        VIEWS.put(R.id.message_text, 1);
        VIEWS.put(R.id.editPromoCode, 2);
        VIEWS.put(R.id.button_validate_promo_code, 3);
        VIEWS.put(R.id.footerLogin, 4);
    }

    public FragmentPromotionalCodeBinding(DataBindingComponent component, View root) {
        // Five slots: the root at 0 and the four ids above. null means no included layouts.
        this(component, root, mapBindings(component, root, 5, null, VIEWS));
    }

    private FragmentPromotionalCodeBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) b[1]
            , (androidx.appcompat.widget.AppCompatEditText) b[2]
            , (androidx.appcompat.widget.AppCompatButton) b[3]
            , (androidx.appcompat.widget.AppCompatTextView) b[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Requests a rebind without clearing boundModel, so a model that is already wired is not
        // wired again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending only when a model is set but not yet wired. With no model, nothing is
        // pending.
        return viewModel != null && !boundModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1, the view model, is accepted.
        if (variableId != 1) return false;
        setViewModel((velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel viewModel) {
        this.viewModel = viewModel;
        boundModel = false;
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Wiring happens at most once per model. A second pass, or one with no model, returns
        // early.
        if (viewModel == null || boundModel) return;
        boundModel = true;
        // The listener captures this model instance. A replacement model needs another pass to
        // rewire the button.
        final velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel model = viewModel;
        // The field's Editable is read at click time and String.valueOf turns it into text; an
        // empty field sends "".
        buttonValidatePromoCode.setOnClickListener(v -> model.validateCode(String.valueOf(editPromoCode.getText())));
    }
}
