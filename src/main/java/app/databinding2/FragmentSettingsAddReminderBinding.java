package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import es.velvitro.edutecarm.R;

public class FragmentSettingsAddReminderBinding extends app.databinding2.FragmentAddReminderBinding {
    private static final SparseIntArray VIEWS = new SparseIntArray();
    static {
        VIEWS.put(R.id.title_input, 1);
        VIEWS.put(R.id.time_picker, 2);
        VIEWS.put(R.id.day_widget, 3);
        VIEWS.put(R.id.cancel_button, 4);
        VIEWS.put(R.id.save_button, 5);
    }

    public FragmentSettingsAddReminderBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, null, VIEWS));
    }

    private FragmentSettingsAddReminderBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) b[1]
            , (android.widget.TimePicker) b[2]
            , (velvitro.reader.settings.view.widget.DayOfWeekWidget) b[3]
            , (androidx.appcompat.widget.AppCompatButton) b[4]
            , (androidx.appcompat.widget.AppCompatButton) b[5]);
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
        if (variableId != 1) return false;
        setViewModel((velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel viewModel) {
        this.viewModel = viewModel;
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
