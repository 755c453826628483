/*
 * Binds the purchase suggestions screen to a PurchaseSuggestionsViewModel. mapBindings fills the
 * list, empty view, add button and loading view. A boundModel flag takes the place of dirty bits:
 * setViewModel clears it. executeBindings then wires the current model once, giving the list the
 * model's adapter and routing add-button clicks to onClickAddSuggestion.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import es.velvitro.edutecarm.R;

public class FragmentPurchaseSuggestBinding extends app.databinding2.FragmentPurchaseSuggestionsBinding {
    /**
     * False until executeBindings wires the current model; setViewModel resets it.
     */
    private boolean boundModel;
    private static final SparseIntArray VIEWS = new SparseIntArray();
    static {
        VIEWS.put(R.id.suggestions_list, 1);
        VIEWS.put(R.id.empty_view, 2);
        VIEWS.put(R.id.add_suggestion_button, 3);
        VIEWS.put(R.id.loading_view, 4);
    }

    public FragmentPurchaseSuggestBinding(DataBindingComponent component, View root) {
        // Five slots: the root at 0 and the four ids above. No includes table is passed.
        this(component, root, mapBindings(component, root, 5, null, VIEWS));
    }

    private FragmentPurchaseSuggestBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0
            , (androidx.recyclerview.widget.RecyclerView) b[1]
            , (app.databinding2.ViewEmptyListsBinding) DataBindingUtil.bind((View) b[2])
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) b[3]
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) b[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Requests a rebind without clearing boundModel, so a wired model is not wired again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending only while a model is set but not yet wired.
        return viewModel != null && !boundModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1, the view model, is accepted.
        if (variableId != 1) return false;
        setViewModel((velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel viewModel) {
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
        // Returns when there is no model or it is already wired, so each model is wired at most
        // once.
        if (viewModel == null || boundModel) return;
        boundModel = true;
        final velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel model = viewModel;
        suggestionsList.setAdapter(model.getAdapter());
        // The method reference is bound to this model instance; viewModel is not read again on
        // click.
        addSuggestionButton.setOnClickListener(model::onClickAddSuggestion);
    }
}
