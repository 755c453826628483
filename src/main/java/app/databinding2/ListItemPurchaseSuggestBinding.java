/*
 * Concrete binding for a purchase-suggestion row. It copies an ItemPurchaseSuggestionViewModel's
 * current LiveData values into the title, author, status and date views. Instead of dirty bits it
 * keeps a boundModel flag: setting a model or invalidating clears the flag and requests a rebind,
 * and executeBindings sets it once the views are written. No LiveData is registered, so later
 * value changes reach the views only after a new setViewModel or invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import es.velvitro.edutecarm.R;

public class ListItemPurchaseSuggestBinding extends app.databinding2.ItemPurchaseSuggestionBinding {
    /**
     * True once executeBindings has written the current model. False while a model is waiting to
     * be bound.
     */
    private boolean boundModel;
    /**
     * The root takes slot 0 and the five views take slots 2 to 6, leaving slot 1 unused. That
     * makes seven slots.
     */
    private static final SparseIntArray VIEWS = new SparseIntArray();
    static {
        VIEWS.put(R.id.title_text, 2);
        VIEWS.put(R.id.author_text, 3);
        VIEWS.put(R.id.status_text, 4);
        VIEWS.put(R.id.request_date_text, 5);
        VIEWS.put(R.id.response_date_text, 6);
    }

    public ListItemPurchaseSuggestBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 7, null, VIEWS));
    }

    private ListItemPurchaseSuggestBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0
            , (android.widget.LinearLayout) b[0]
            , (androidx.appcompat.widget.AppCompatTextView) b[2]
            , (androidx.appcompat.widget.AppCompatTextView) b[3]
            , (velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView) b[4]
            , (androidx.appcompat.widget.AppCompatTextView) b[5]
            , (androidx.appcompat.widget.AppCompatTextView) b[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        boundModel = false;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no model there is nothing to bind, so this reports false even right after
        // invalidateAll.
        return viewModel != null && !boundModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.ItemPurchaseSuggestionViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.ItemPurchaseSuggestionViewModel viewModel) {
        this.viewModel = viewModel;
        boundModel = false;
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so change reports never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no model, boundModel stays false, but hasPendingBindings already reports nothing
        // pending.
        if (viewModel == null) return;
        boundModel = true;
        titleText.setText(viewModel.getTitle().getValue());
        authorText.setText(viewModel.getAuthor().getValue());
        // The status is passed by its name() string, and only when a value is present. A null
        // status leaves whatever status the view showed before.
        if (viewModel.getStatus().getValue() != null) statusText.setStatus(viewModel.getStatus().getValue().name());
        requestDateText.setText(viewModel.getRequestDate().getValue());
        responseDateText.setText(viewModel.getResponseDate().getValue());
    }
}
