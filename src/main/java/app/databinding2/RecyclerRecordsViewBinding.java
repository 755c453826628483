/*
 * Binds the recycler_records_view layout, which declares no variables. mapBindings walks the
 * inflated tree once and puts the records list and the remove-selected button into the slots that
 * viewsWithIds assigns, and the constructor keeps them as public fields. Since nothing is bound,
 * the lifecycle overrides do nothing and never report pending work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

public class RecyclerRecordsViewBinding extends ViewDataBinding {
    /**
     * Maps a layout id to its slot index in the array that mapBindings fills; slot 0 is kept for
     * the root view.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.records_list, 1);
        viewsWithIds.put(R.id.remove_selected_button, 2);
    }

    public final RecyclerView recordsList;
    public final AppCompatButton removeSelectedButton;

    public RecyclerRecordsViewBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are the root plus the two ids registered above; a higher slot index would
        // need a higher count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private RecyclerRecordsViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        recordsList = (RecyclerView) bindings[1];
        removeSelectedButton = (AppCompatButton) bindings[2];
        // Clears the root's tag before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
    }

    public static RecyclerRecordsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.recycler_records_view, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no variables or observed fields, a rebind has nothing to do, so these overrides stay
     * empty or return false.
     */
    @Override
    public void invalidateAll() { }

    @Override
    public boolean hasPendingBindings() { return false; }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() { }
}
