package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class FragmentAddReminderBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatEditText titleInput;
    public final android.widget.TimePicker timePicker;
    public final velvitro.reader.settings.view.widget.DayOfWeekWidget dayWidget;
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    public final androidx.appcompat.widget.AppCompatButton saveButton;
    protected velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel viewModel;
    public velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel getViewModel() { return viewModel; }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel viewModel);

    protected FragmentAddReminderBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatEditText titleInput, android.widget.TimePicker timePicker, velvitro.reader.settings.view.widget.DayOfWeekWidget dayWidget, androidx.appcompat.widget.AppCompatButton cancelButton, androidx.appcompat.widget.AppCompatButton saveButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleInput = titleInput;
        this.timePicker = timePicker;
        this.dayWidget = dayWidget;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }

    public static FragmentAddReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_add_reminder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
