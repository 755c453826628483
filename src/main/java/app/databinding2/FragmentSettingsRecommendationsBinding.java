/*
 * Binds the recommendation settings layout. mapBindings fills four slots, the root plus the
 * loading view, title text and auto switch, which go to SettingsRecommendationsBinding. There are
 * no variables and no dirty state. A rebind writes nothing, and nothing is ever pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import es.velvitro.edutecarm.R;

public class FragmentSettingsRecommendationsBinding extends app.databinding2.SettingsRecommendationsBinding {
    private static final SparseIntArray VIEWS = new SparseIntArray();
    static {
        // These slot numbers must match the casts in the private constructor.
        VIEWS.put(R.id.loading_view, 1);
        VIEWS.put(R.id.title, 2);
        VIEWS.put(R.id.auto_switch, 3);
    }

    public FragmentSettingsRecommendationsBinding(DataBindingComponent component, View root) {
        // Four slots: the root at 0 and three ids. null means no includes.
        this(component, root, mapBindings(component, root, 4, null, VIEWS));
    }

    private FragmentSettingsRecommendationsBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) b[1]
            , (androidx.appcompat.widget.AppCompatTextView) b[2]
            , (androidx.appcompat.widget.SwitchCompat) b[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since there is no state to be pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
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
