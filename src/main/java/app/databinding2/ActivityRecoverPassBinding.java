/*
 * Exposes a layout's identifier field, send button and loading view as public fields, so callers
 * reach them without lookups. The public constructor walks the root's view tree once with
 * mapBindings. The private constructor then casts the returned slots into the fields, tags the
 * root and schedules a first bind. There are no variables or observed fields, so each binding hook
 * either does nothing or returns false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class ActivityRecoverPassBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; these slot numbers must
     * match the indexes the private constructor casts.
     */
    private static final SparseIntArray VIEWS = new SparseIntArray();
    static {
        VIEWS.put(R.id.editIdentifier, 1);
        VIEWS.put(R.id.btnSend, 2);
        VIEWS.put(R.id.loading_view, 3);
    }

    public final AppCompatEditText editIdentifier;
    public final AppCompatButton btnSend;
    public final NotTouchableLoadingView loadingView;

    public ActivityRecoverPassBinding(DataBindingComponent component, View root) {
        // Size 4 is one past the highest slot in VIEWS; slot 0 is never read here.
        this(component, root, mapBindings(component, root, 4, null, VIEWS));
    }

    private ActivityRecoverPassBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0);
        editIdentifier = (AppCompatEditText) b[1];
        btnSend = (AppCompatButton) b[2];
        loadingView = (NotTouchableLoadingView) b[3];
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No variables exist, so nothing is ever pending and executeBindings has nothing to
        // evaluate.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
