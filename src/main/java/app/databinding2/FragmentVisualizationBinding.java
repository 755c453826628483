/*
 * Binds the visualizations screen. The constructor maps three views with ids into slots through
 * mapBindings, and executeBindings hands the view model's adapter to the paginated list. A dirty
 * bit decides whether a pass does any work; setViewModel, setVariable and invalidateAll raise it,
 * and it is cleared under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.visualizations.viewmodels.VisualizationViewModel;

public class FragmentVisualizationBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot index. Slot 0 stays the root, so the map fills 1 to 3 and
     * mapBindings is asked for four slots.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.visualizations_list, 1);
        viewsWithIds.put(R.id.empty_text, 2);
        viewsWithIds.put(R.id.loading_view, 3);
    }

    public final PaginationRecyclerView visualizationsList;
    public final AppCompatTextView emptyText;
    public final ProgressBar loadingView;
    protected VisualizationViewModel viewModel;
    /**
     * Starts at -1 and becomes 1 through the constructor's invalidateAll, so the first pass after
     * construction runs.
     */
    private long dirtyFlags = -1L;

    public FragmentVisualizationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private FragmentVisualizationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because executeBindings registers nothing observable, and
        // onFieldChange accordingly returns false.
        super(bindingComponent, root, 0);
        visualizationsList = (PaginationRecyclerView) bindings[1];
        emptyText = (AppCompatTextView) bindings[2];
        loadingView = (ProgressBar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentVisualizationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_visualization, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(VisualizationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) { dirtyFlags |= 1L; }
        // Reports property id 1, the same id setVariable accepts, before scheduling the rebind.
        notifyPropertyChanged(1);
        requestRebind();
    }

    public VisualizationViewModel getViewModel() { return viewModel; }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((VisualizationViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A clean binding returns at once; otherwise the flag is cleared first. A pass with a
            // null view model therefore consumes it and leaves the list's adapter unchanged.
            if (dirtyFlags == 0) return;
            dirtyFlags = 0;
        }
        if (viewModel != null) visualizationsList.setAdapter(viewModel.getAdapter());
    }
}
