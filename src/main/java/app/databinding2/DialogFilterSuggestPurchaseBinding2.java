/*
 * Creates a binding for a layout holding three check boxes and three status text views. It maps
 * them through mapBindings and passes them to the superclass constructor in that order. No
 * variables are accepted and no expressions are bound, so this class exposes the views but never
 * updates them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import es.velvitro.edutecarm.R;

public class DialogFilterSuggestPurchaseBinding2 extends app.databinding2.DialogFilterSuggestPurchaseBinding {
    /**
     * Slots 1 to 3 are the check boxes and 4 to 6 the status views, in the same order the private
     * constructor casts them.
     */
    private static final SparseIntArray VIEWS = new SparseIntArray();
    static {
        VIEWS.put(R.id.check_box_first, 1);
        VIEWS.put(R.id.check_box_second, 2);
        VIEWS.put(R.id.check_box_third, 3);
        VIEWS.put(R.id.status_first, 4);
        VIEWS.put(R.id.status_second, 5);
        VIEWS.put(R.id.status_third, 6);
    }

    public DialogFilterSuggestPurchaseBinding2(DataBindingComponent component, View root) {
        // Size 7 covers slots 0 through 6; slot 0 is not read.
        this(component, root, mapBindings(component, root, 7, null, VIEWS));
    }

    private DialogFilterSuggestPurchaseBinding2(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) b[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) b[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) b[3]
            , (velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView) b[4]
            , (velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView) b[5]
            , (velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView) b[6]);
        // Tagging the root lets DataBindingUtil.getBinding return this binding for the view;
        // invalidateAll then schedules a pass that has nothing to evaluate.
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
        // Every variable id is rejected, so callers are always told that no variable was applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
