/*
 * Maps the author list, the included empty layout and the loading view. It binds the empty layout
 * to a binding of its own and attaches a followed-authors detail model to them, only once per
 * model. boundModel records that the current model is already bound. setViewModel resets it and
 * requests a rebind; invalidateAll only requests one, so a rebind pass never repeats work for the
 * same model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import es.velvitro.edutecarm.R;
import velvitro.commons.binding.ViewBindingsKt;

public class FragmentFollowedAuthorsDetailBinding extends app.databinding2.FollowedAuthorsDetailBinding {
    /**
     * Stays true after a bind until setViewModel resets it; invalidateAll leaves it as is.
     */
    private boolean boundModel;
    private static final SparseIntArray VIEWS = new SparseIntArray();
    static {
        VIEWS.put(R.id.authors_list_view, 1);
        VIEWS.put(R.id.empty_layout, 2);
        VIEWS.put(R.id.progress_view, 3);
    }

    public FragmentFollowedAuthorsDetailBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, VIEWS));
    }

    private FragmentFollowedAuthorsDetailBinding(DataBindingComponent component, View root, Object[] b) {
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
        // True only while a model is set but not yet bound; a null model means there is nothing to
        // do.
        return viewModel != null && !boundModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel viewModel) {
        this.viewModel = viewModel;
        // Resetting the flag lets the next pass bind the new model; a model set twice is also
        // bound again.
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
        // Example: after setViewModel(B) the flag is false, this pass binds B and sets it true,
        // and any later invalidateAll pass stops here.
        if (viewModel == null || boundModel) return;
        boundModel = true;
        // Captured by the empty-state click listener, so clicks go to the model bound in this pass
        // until a later pass replaces the listener.
        final velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel model = viewModel;
        ViewBindingsKt.bindRecords(authorsListView, model.getRecords());
        ViewBindingsKt.bindVisibility(authorsListView, model.getVisibilityElements());
        if (emptyLayout != null) {
            // Visibility and the click action for the empty layout are set only when its binding
            // exists; the author list is bound regardless.
            ViewBindingsKt.bindVisibility(emptyLayout.getRoot(), model.getVisibilityEmptyElements());
            emptyLayout.addResourceButton.setOnClickListener(v -> model.notifyOnEmptyRequest());
        }
    }
}
