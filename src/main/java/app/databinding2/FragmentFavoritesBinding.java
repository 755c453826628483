/*
 * Maps the three favorites views, binds the included empty-state layout to its own binding and
 * connects the model's records and visibility data to them, once per model. boundModel marks that
 * the current model has been bound. setViewModel clears it and schedules a rebind, while
 * invalidateAll only schedules one, so the same model is never bound twice.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import es.velvitro.edutecarm.R;
import velvitro.commons.binding.ViewBindingsKt;

public class FragmentFavoritesBinding extends app.databinding2.FavoritesBinding {
    /**
     * False means the current model still needs binding; invalidateAll does not reset it.
     */
    private boolean boundModel;
    private static final SparseIntArray VIEWS = new SparseIntArray();
    static {
        VIEWS.put(R.id.rv_list_records, 1);
        VIEWS.put(R.id.empty_state, 2);
        VIEWS.put(R.id.progress_view, 3);
    }

    public FragmentFavoritesBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, VIEWS));
    }

    private FragmentFavoritesBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0
            , (velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView) b[1]
            , (app.databinding2.ViewEmptyListsBinding) DataBindingUtil.bind((View) b[2])
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) b[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending only when a model exists and has not been bound yet; with no model nothing is
        // owed.
        return viewModel != null && !boundModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel viewModel) {
        this.viewModel = viewModel;
        // Clearing the flag is what lets the next executeBindings bind the new model; without it
        // the old bindings would stay in place.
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
        // Example: setViewModel(A) clears the flag, this pass binds A and sets it, and a later
        // invalidateAll pass returns here at once.
        if (viewModel == null || boundModel) return;
        boundModel = true;
        // The click listener captures this local copy, so it keeps calling the model bound in this
        // pass until a later pass replaces the listener.
        final velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel model = viewModel;
        ViewBindingsKt.bindRecords(rvListRecords, model.getRecords());
        ViewBindingsKt.bindVisibility(rvListRecords, model.getVisibilityElements());
        if (emptyState != null) {
            // The empty state's visibility and button are wired only when the included binding
            // exists; the record list is bound either way.
            ViewBindingsKt.bindVisibility(emptyState.getRoot(), model.getVisibilityEmptyElements());
            emptyState.addResourceButton.setOnClickListener(v -> model.notifyOnEmptyRequest());
        }
    }
}
